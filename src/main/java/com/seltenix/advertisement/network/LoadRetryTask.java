/*
 * Runnable that, when run, asks its BaseAd owner to load a fullscreen ad.
 */
package com.seltenix.advertisement.network;

class LoadRetryTask implements Runnable {
    final BaseAd owner;

    LoadRetryTask(BaseAd adNetwork) {
        owner = adNetwork;
    }

    @Override
    public void run() {
        owner.loadFullscreen();
    }
}
