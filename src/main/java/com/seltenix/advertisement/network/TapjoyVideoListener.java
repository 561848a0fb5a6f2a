package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;
import com.umeng.analytics.UMMobclickController;

/**
 * Forwards Tapjoy video playback events to the log and to fixed analytics event names.
 */
class TapjoyVideoListener implements TJPlacementVideoListener{

    final TapjoyAd owner;

    TapjoyVideoListener(TapjoyAd owner){
        this.owner = owner;
    }

    //Called when a Tapjoy video ad begins playing.
    @Override
    public void onVideoStart(TJPlacement placement)
    {
        // Each callback calls placement.getName, so a null placement would throw here.
        Logger.d(this.owner.TAG, "onVideoStart " + placement.getName());
        UMMobclickController.event("I_Tapjoy_VideoAd_onVideoStart","");
    }

    //Called when a Tapjoy video ad fails.
    //error - The error message for the error that occurred.
    @Override
    public void onVideoError(TJPlacement placement, String error){
        // The error text goes to the log only. The analytics event carries an empty value.
        Logger.d(this.owner.TAG, "onVideoError " + placement.getName() +" error "  + error);
        UMMobclickController.event("I_Tapjoy_VideoAd_onVideoError","");
    }

    //Called when a Tapjoy video ad completes playing.
    @Override
    public void onVideoComplete(TJPlacement placement){
        Logger.d(this.owner.TAG, "onVideoComplete " + placement.getName());
        UMMobclickController.event("I_Tapjoy_VideoAd_onVideoComplete","");
    }
}
