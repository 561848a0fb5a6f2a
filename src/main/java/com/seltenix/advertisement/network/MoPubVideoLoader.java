/*
 * Runnable that asks MoPub to load every configured rewarded-video unit of a MoPubAdNetwork. It
 * records in the network's bannerSet field whether any unit already has a video available.
 */
package com.seltenix.advertisement.network;

import android.text.TextUtils;

import com.mopub.mobileads.MoPubRewardedVideos;
import com.seltenix.util.LogHelper;

class MoPubVideoLoader implements Runnable {
    final MoPubAdNetwork loader;

    MoPubVideoLoader(MoPubAdNetwork network) {
        super();

        this.loader = network;
    }

    public void run() {
        // Before init, this defers through loadVideo and loads nothing.
        if(!this.loader.initialized) {
            LogHelper.Logger.debug(this.loader.TAG, "loadVideo is not HasInit");
            this.loader.loadVideo();
            return;
        }

        try {
            // Cleared first, so a run that finds no available unit, or that throws before the
            // second loop sets it, leaves it false.
            this.loader.bannerSet = false;
            LogHelper.Logger.debug(this.loader.TAG, this.loader.platformName + "load video start");
            this.loader.onVideoLoadStart(this.loader.platformName);
            int index;
            for(index = 0; index < this.loader.rewardedUnitIds.length; ++index) {
                if(!TextUtils.isEmpty(this.loader.rewardedUnitIds[index])) {
                    LogHelper.Logger.debug(this.loader.TAG, this.loader.platformName + "load sMopubVideoKey i" + this.loader.rewardedUnitIds[index]);
                    // Empty IDs are skipped, and units already holding a video are not requested
                    // again.
                    if(!MoPubRewardedVideos.hasRewardedVideo(this.loader.rewardedUnitIds[index])) {
                        MoPubRewardedVideos.loadRewardedVideo(this.loader.rewardedUnitIds[index]);
                    }
                }
            }

            // Checked right after the requests, so this sees only videos already cached. With IDs
            // {"a", ""} and "a" cached, no load is issued and bannerSet becomes true.
            for(index = 0; index < this.loader.rewardedUnitIds.length; ++index) {
                if(!(TextUtils.isEmpty(this.loader.rewardedUnitIds[index]))) {
                    if(MoPubRewardedVideos.hasRewardedVideo(this.loader.rewardedUnitIds[index])) {
                        this.loader.bannerSet = true;
                        break;
                    }
                }
            }

            return;
        }
        catch(Exception e) {
            e.printStackTrace();
            LogHelper.Logger.error(this.loader.TAG, e.getMessage());
        }
    }
}
