/*
 * Holds two values and writes them into Protocol's static state when run, so the change happens on
 * whichever thread runs it.
 */
package com.seltenix.advertisement;

final class EnableAdWeightTask implements Runnable {

	final boolean enable;
	final int defaultWeight;

	EnableAdWeightTask(boolean enable, int defaultWeight) {
		this.enable = enable;
		this.defaultWeight = defaultWeight;
	}

	/**
	 * Disabling weighting leaves the previous defaultAdWeight in place.
	 */
	public void run() {
		Protocol.isUseWeightArithmetic = enable;
		if(enable){
			Protocol.defaultAdWeight = defaultWeight;
		}
	}


}
