/*
 * Loads a rewarded video ad through the static state it shares with AdmobManager: the ad object,
 * the unit id, the listener and the videoReady flag. With no ad object it does nothing. With an ad
 * already loaded it only sets videoReady and returns. Otherwise it builds an AdRequest carrying
 * mediation extras for several networks, loads it under videoUnitId and then sets the listener.
 */
package com.seltenix.advertisement.network;

import android.os.Bundle;

import com.applovin.mediation.AppLovinExtras;
import com.applovin.mediation.ApplovinAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.ads.mediation.tapjoy.TapjoyAdapter;
import com.google.android.gms.ads.AdRequest;
import com.jirbo.adcolony.AdColonyAdapter;
import com.seltenix.util.LogHelper.Logger;
import com.vungle.mediation.VungleAdapter;
import com.vungle.mediation.VungleExtrasBuilder;

import org.cocos2dx.lib.ApplicationInfo;

final class AdmobVideoLoadTask implements Runnable {
    AdmobVideoLoadTask() {
    }

    @Override
    public void run() {
        Logger.info(AdmobManager.tag, "loadAdmob start");
        // A null ad object skips the whole task, so no request is made.
        if (AdmobManager.videoAd != null) {
            // An ad already loaded is not requested again; marking it ready is enough.
            if (AdmobManager.videoAd.isLoaded()) {
                AdmobManager.videoReady = true;
                return;
            }
            com.jirbo.adcolony.LZBU0oi1opE.vndQtK(true);
            com.jirbo.adcolony.LZBU0oi1opE.LZBU0oi1opE(true);
            // The Vungle placement id comes from the app info value under
            // "Vungle_mediation_videoid".
            Bundle vungleExtras = new VungleExtrasBuilder(new String[]{ApplicationInfo.getInfoByKey("Vungle_mediation_videoid")}).build();
            Bundle appLovinExtras = new AppLovinExtras.Builder().setMuteAudio(true).build();
            Bundle facebookExtras = new FacebookAdapter.FacebookExtrasBundleBuilder().setNativeAdChoicesIconExpandable(false).build();
            Bundle tapjoyExtras = new TapjoyAdapter.TapjoyExtrasBundleBuilder().setDebug(true).build();
            // Each extras bundle is keyed by its adapter class, so each mediated network reads
            // only its own settings.
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdColonyAdapter.class, com.jirbo.adcolony.LZBU0oi1opE.vndQtK()).addNetworkExtrasBundle(ApplovinAdapter.class, appLovinExtras).addNetworkExtrasBundle(TapjoyAdapter.class, tapjoyExtras).addNetworkExtrasBundle(FacebookAdapter.class, facebookExtras).addNetworkExtrasBundle(VungleAdapter.class, vungleExtras).build();
            AdmobManager.videoAd.loadAd(AdmobManager.videoUnitId, adRequest);
            AdmobManager.videoAd.setRewardedVideoAdListener(AdmobManager.videoAdListener);
        }
    }
}
