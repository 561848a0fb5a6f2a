package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.vungle.warren.Vungle;

import org.cocos2dx.lib.ApplicationInfo;

/**
 * Requests a Vungle ad once the SDK is initialised. Nothing runs before that.
 */
class VungleLoadTask implements Runnable{

    final VungleNetwork owner;

    VungleLoadTask(VungleNetwork owner){
        this.owner = owner;
    }

    @Override
    public void run(){
        if(Vungle.isInitialized() == true) {
        	// The load is skipped only when the placement can already play and the owner's
        	// videoReady5 flag is set.
        	if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id")) == false
                    || this.owner.videoReady5 == false) {
                this.owner.setPlacement(this.owner.networkName10);
                Logger.i(owner.tag,"loadVungle start");
                Logger.i(owner.tag, "ApplicationInfo.getInfoByKey(\"Vungle_placementID_id\") " + ApplicationInfo.getInfoByKey("Vungle_placementID_id"));
                Vungle.loadAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id"), this.owner.loadListener);
            }
        }
    }
}
