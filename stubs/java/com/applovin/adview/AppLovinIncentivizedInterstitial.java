package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;

/**
 * Stand-in for the AppLovin SDK's rewarded video of one zone: preload calls the listener back on
 * the main looper with adReceived (an empty zone id gets failedToReceiveAd with NO_FILL); show
 * plays the loaded ad: adDisplayed, playback began and ended fully watched, userRewardVerified,
 * then adHidden.
 */
public class AppLovinIncentivizedInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String zoneId;
    private AppLovinAd loadedAd;

    private AppLovinIncentivizedInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        // The sdk argument is ignored in this stub; the real SDK ties the ad to that instance.
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(final AppLovinAdLoadListener listener) {
        main.post(new Runnable() {
            public void run() {
                if (zoneId == null || zoneId.isEmpty()) {
                    if (listener != null) {
                        listener.failedToReceiveAd(AppLovinAdService.NO_FILL);
                    }
                    return;
                }
                loadedAd = new AppLovinAd() {
                    public String getZoneId() {
                        return zoneId;
                    }
                };
                if (listener != null) {
                    listener.adReceived(loadedAd);
                }
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return loadedAd != null;
    }

    /**
     * Nothing is displayed, and context and clickListener are ignored, unlike the real SDK, which
     * plays a video; playback always reports 100 percent watched and the reward map is always
     * empty.
     */
    public void show(Context context, final AppLovinAdRewardListener rewardListener,
            final AppLovinAdVideoPlaybackListener playbackListener,
            final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        main.post(new Runnable() {
            public void run() {
                if (displayListener != null) {
                    displayListener.adDisplayed(ad);
                }
                if (playbackListener != null) {
                    playbackListener.videoPlaybackBegan(ad);
                    playbackListener.videoPlaybackEnded(ad, 100d, true);
                }
                if (rewardListener != null) {
                    rewardListener.userRewardVerified(ad, new HashMap<String, String>());
                }
                if (displayListener != null) {
                    displayListener.adHidden(ad);
                }
            }
        });
    }
}
