/*
 * Completes MoPub video setup once the SDK reports it has initialized. It registers the owner's
 * rewarded listener first, then sets owner.initialized. The interstitial load task checks that
 * flag, so a listener is always in place before any load starts.
 */
package com.seltenix.advertisement.network;

import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.analytics.UMMobclickController;

class MopubVideoInitListener implements SdkInitializationListener {
    final MoPubAdNetwork owner;

    MopubVideoInitListener(MoPubAdNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationFinished() {
        Logger.info( owner.TAG ,"Mopub Video init success");
        UMMobclickController.event("A_MoPub_SdkInit_Complete", null);
        MoPubRewardedVideos.setRewardedVideoListener(owner.rewardedListener);
        owner.initialized = true;
    }
}
