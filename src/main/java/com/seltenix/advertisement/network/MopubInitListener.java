/*
 * Logs when MoPub's SDK initialization finishes; unlike the video listener, it leaves
 * owner.initialized untouched.
 */
package com.seltenix.advertisement.network;

import com.mopub.common.SdkInitializationListener;
import com.seltenix.util.LogHelper.Logger;

class MopubInitListener implements SdkInitializationListener {
    final MoPubAdNetwork owner;

    MopubInitListener(MoPubAdNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationFinished() {
        Logger.info( owner.TAG ,"Mopub init success");
    }
}
