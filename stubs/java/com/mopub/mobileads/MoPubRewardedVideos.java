package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the MoPub SDK's rewarded videos: loadRewardedVideo calls the listener back on the
 * main looper with onRewardedVideoLoadSuccess (an empty ad unit id gets onRewardedVideoLoadFailure
 * with NO_FILL); showRewardedVideo plays the loaded video: started, completed with its reward
 * (1 "reward"), then closed; with nothing loaded, onRewardedVideoPlaybackError.
 */
public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<String>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        MoPubRewardedVideos.listener = listener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void loadRewardedVideo(final String adUnitId) {
        post(new Runnable() {
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                    }
                    return;
                }
                loaded.add(adUnitId);
                if (listener != null) {
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    public static void showRewardedVideo(final String adUnitId) {
        final boolean wasLoaded = loaded.remove(adUnitId);
        post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!wasLoaded) {
                    listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                    return;
                }
                listener.onRewardedVideoStarted(adUnitId);
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward("reward", 1));
                listener.onRewardedVideoClosed(adUnitId);
            }
        });
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
