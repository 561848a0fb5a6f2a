package com.seltenix.advertisement;

final class EnableAdWeightTask implements Runnable {

	final boolean flag;
	final int weight;

	EnableAdWeightTask(boolean flag, int weight) {
		this.flag = flag;
		this.weight = weight;
	}

	/**
	 * Disabling weighting leaves the previous defaultAdWeight in place.
	 */
	public void run() {
		Protocol.isUseWeightArithmetic = flag;
		if(flag){
			Protocol.defaultAdWeight = weight;
		}
	}


}
