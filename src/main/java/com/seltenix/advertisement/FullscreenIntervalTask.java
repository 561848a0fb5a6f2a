package com.seltenix.advertisement;

final class FullscreenIntervalTask implements Runnable {

    final int milliseconds;

    FullscreenIntervalTask(int seconds) {
        milliseconds = seconds;
    }

    public void run() {
        // The field holds seconds. This converts them to milliseconds, so 30 becomes 30000.
        FullscreenAd.minInterval = milliseconds * 1000;
    }
}
