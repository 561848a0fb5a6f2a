package com.seltenix.advertisement.network;

import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Forwards an AdColony reward to C++ as onVideoCompleted, without a network name, and clears
 * rewardInitRequested.
 */
class AdColonyRewardHandler implements AdColonyRewardListener {
    final AdColonyAds owner;

    AdColonyRewardHandler(AdColonyAds owner) {
        this.owner = owner;
    }

    @Override
    public void onReward(AdColonyReward reward) {
        Logger.debug( owner.logTag,"completed");
        Cocos2dxHelper.sendCustomEventToCpp("onVideoCompleted");
        owner.rewardInitRequested = false;
    }
}
