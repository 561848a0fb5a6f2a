package com.seltenix.advertisement;

final class ProtocolFlagTask implements Runnable {

	final boolean flag;
	final int weight;

	ProtocolFlagTask(boolean flag, int weight) {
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
