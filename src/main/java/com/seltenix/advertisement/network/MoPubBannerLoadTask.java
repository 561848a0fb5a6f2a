/*
 * Runnable that loads the owner's banner slots once the network is initialized. It calls loadAd on
 * each slot that is present and not yet ready, then reports that banner loading has started.
 * Before initialization it hands the request back to owner.loadBanner.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class MoPubBannerLoadTask implements Runnable {
    final MoPubAdNetwork owner;

    MoPubBannerLoadTask(MoPubAdNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Catches failures from either branch, including owner.loadBanner, and logs them instead
        // of letting them leave run.
        try {
            if (owner.initialized) {
                try {
                    // banners and bannerReady are read with the same index, so bannerReady must be
                    // at least as long as banners.
                    for (int i = 0; i < owner.banners.length; i++) {
                        if (owner.banners[i] != null) {
                            if (!owner.bannerReady[i]) {
                                owner.banners[i].loadAd();
                                Logger.info(owner.TAG, "loadBanner load" + i);
                            }
                        }
                    }
                    // Reported once per run after the loop, even when every slot was skipped.
                    owner.onBannerLoadStart(owner.platformName);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(owner.TAG, e.getMessage());
                }
            } else {
                Logger.info(owner.TAG, "loadBanner is not has init");
                owner.loadBanner();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("测试", e.getMessage());
        }
    }
}
