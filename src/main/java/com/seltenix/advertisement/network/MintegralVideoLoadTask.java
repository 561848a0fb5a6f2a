/*
 * Runnable that requests one rewarded video load on the shared MintegralAd and records whether the
 * SDK reports the ad as ready.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class MintegralVideoLoadTask implements Runnable {

    final MintegralAd owner;

    MintegralVideoLoadTask(MintegralAd owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.info(owner.tag, "loadVideo start");
        if (owner.rewardHandler != null) {
            // onVideoLoadStart is reported before load() is even requested.
            owner.onVideoLoadStart(owner.adTypeName);
            owner.rewardHandler.load();
        } else {
            Logger.info(owner.tag, "mMTGRewardVideoHandler is null");
        }

        // isReady is read right after load is requested, so rewardReady becomes true only if the
        // SDK already reports ready at this moment; otherwise this run leaves it unchanged.
        if (owner.rewardHandler != null && owner.rewardHandler.isReady()) {
            owner.rewardReady = true;
        }
    }
}
