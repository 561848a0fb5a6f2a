/*
 * Sets FullscreenAd.minInterval in milliseconds from a count of seconds, so 30 becomes 30000.
 */
package com.seltenix.advertisement;

final class FullscreenIntervalTask implements Runnable {

    final int seconds;

    FullscreenIntervalTask(int seconds) {
        this.seconds = seconds;
    }

    public void run() {
        FullscreenAd.minInterval = seconds * 1000;
    }
}
