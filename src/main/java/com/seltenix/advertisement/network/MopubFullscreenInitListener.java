/*
 * Logs when MoPub's SDK initialization finishes for fullscreen use; it sets no state on its owner.
 */
package com.seltenix.advertisement.network;

import com.mopub.common.SdkInitializationListener;
import com.seltenix.util.LogHelper.Logger;

class MopubFullscreenInitListener implements SdkInitializationListener {
    final MoPubAdNetwork owner;

    MopubFullscreenInitListener(MoPubAdNetwork owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationFinished() {
        Logger.info( owner.TAG ,"MopubFullscreen init success");
    }
}
