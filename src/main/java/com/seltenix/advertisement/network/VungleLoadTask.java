/*
 * Runnable that requests a Vungle ad for the placement id stored under "Vungle_placementID_id" in
 * ApplicationInfo, passing the owner's adLoadListener to receive the result.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.vungle.warren.Vungle;

import org.cocos2dx.lib.ApplicationInfo;

class VungleLoadTask implements Runnable{

    final VungleNetwork owner;

    VungleLoadTask(VungleNetwork owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        // If the SDK is not initialized, the task does nothing and does not retry.
        if(Vungle.isInitialized() == true) {
        	// The load is skipped only when the placement can already play and the owner's
        	// videoReady flag is set.
        	if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id")) == false
                    || this.owner.videoReady == false) {
                // Load start is reported to the owner before loadAd is called.
                this.owner.onVideoLoadStart(this.owner.networkName);
                Logger.i(owner.tag,"loadVungle start");
                Logger.i(owner.tag, "ApplicationInfo.getInfoByKey(\"Vungle_placementID_id\") " + ApplicationInfo.getInfoByKey("Vungle_placementID_id"));
                Vungle.loadAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id"), this.owner.adLoadListener);
            }
        }
    }
}
