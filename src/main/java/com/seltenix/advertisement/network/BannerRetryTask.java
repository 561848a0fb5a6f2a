/*
 * Delayed callback that reaches through its BannerLoadTask to the same BaseAd and calls loadBanner
 * again.
 */
package com.seltenix.advertisement.network;

class BannerRetryTask implements Runnable {
    final BannerLoadTask owner;

    BannerRetryTask(BannerLoadTask bannerLoadTask) {
        this.owner = bannerLoadTask;
    }

    @Override
    public void run() {
        this.owner.owner.loadBanner();
    }
}
