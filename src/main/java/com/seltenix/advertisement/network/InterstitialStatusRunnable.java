/*
 * Logs one of two fixed messages under the owner's tag, chosen by whether owner.interstitialReady
 * is true when it runs; it changes no state.
 */
package com.seltenix.advertisement.network;

import com.seltenix.util.LogHelper.Logger;

class InterstitialStatusRunnable implements Runnable{
    final BaseAd owner;

    InterstitialStatusRunnable(BaseAd owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        if (owner.interstitialReady)
            Logger.info(this.owner.tag,"插屏正在加载");
        else
            Logger.info(this.owner.tag,"插屏不在加载");
    }
}
