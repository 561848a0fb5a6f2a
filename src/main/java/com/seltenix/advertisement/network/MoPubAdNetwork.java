/*
 * Wraps the MoPub SDK as one ad network with up to five banner units, six interstitial units and
 * six rewarded-video units, whose ids come from Protocol and whose object arrays share indices
 * with their id arrays. The init methods build views and interstitials for non-empty ids and
 * notify the C++ side through Cocos2dxHelper, while the load methods queue separate Runnable tasks
 * with Protocol.runDelayed. Show and ready checks scan units in index order and act on the first
 * usable one. Three inherited flags, rewardReady, sdkReady and videoReady, mark fullscreen, video
 * and banner setup as done, and initialized gates lifecycle forwarding, video shows and release.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MoPubAdNetwork extends BaseAd {
	/**
	 * The JVM initializes this holder on the first getInstance call, so the single instance is
	 * created lazily and only once.
	 */
	private static class SingletonHolder {
		private static final MoPubAdNetwork instance = new MoPubAdNetwork();
	}

	String TAG = MoPubAdNetwork.class.getName();
	String platformName = "Mopub";

	boolean fullscreenSet = false;
	boolean bannerSet = false;
	/**
	 * Index i of bannerUnitIds, bannerReady and banners describes the same banner unit; an empty
	 * id leaves that banner slot null.
	 */
	String[] bannerUnitIds = new String[]{Protocol.mopubBannerId, Protocol.mopubBannerId2, Protocol.mopubBannerId3, Protocol.mopubBannerId4, Protocol.mopubBannerId5};
	boolean[] bannerReady = new boolean[bannerUnitIds.length];
	MoPubView[] banners = new MoPubView[bannerUnitIds.length];

	/**
	 * Parallel to interstitials; initFullscreen skips empty ids, so their interstitial slot stays
	 * null.
	 */
	private String[] fullscreenUnitIds = new String[]{Protocol.mopubFullscreenId, Protocol.mopubFullscreenId2, Protocol.mopubFullscreenId3, Protocol.mopubFullscreenId4, Protocol.mopubFullscreenId5, Protocol.mopubFullscreenId6};

	MoPubInterstitial[] interstitials = new MoPubInterstitial[fullscreenUnitIds.length];
	/**
	 * Scanned in order by showVideo and isVideoReady; the SDK itself is initialized with
	 * Protocol.mopubVideoId, the first entry.
	 */
	String[] rewardedUnitIds = new String[]{Protocol.mopubVideoId, Protocol.mopubVideoId2, Protocol.mopubVideoId3, Protocol.mopubVideoId4, Protocol.mopubVideoId5, Protocol.mopubVideoId6};


	/**
	 * One listener of each kind is shared by every unit of that kind.
	 */
	private MoPubView.BannerAdListener bannerListener = new MoPubBannerListener(this);

	private MoPubInterstitial.InterstitialAdListener interstitialListener = new MopubInterstitialListener(this);

	MoPubRewardedVideoListener rewardedListener = new MoPubVideoListener(this);


	private MoPubAdNetwork() {
	}

	public static MoPubAdNetwork getInstance() {
		return SingletonHolder.instance;
	}


	@Override
	public String getAdType() {
		return platformName;
	}

	/**
	 * rewardReady acts as the done-flag here: it turns true when the first interstitial is
	 * created, so later calls return early; if every id is empty it stays false and a later call
	 * tries again.
	 */
	@Override
	public void initFullscreen(Activity activity) {
		if (rewardReady) {
			LogHelper.Logger.info(TAG, "fullscreen has inited");
			return;
		}
		this.activity = activity;
		if (!Protocol.isAdEnabled("enable_mopub_fullscreen_ad", "enable_mopub_fullscreen_ad"))
			return;
		try {
			for (int i = 0; i < interstitials.length; i++) {
				if (TextUtils.isEmpty(fullscreenUnitIds[i]))
					continue;

				// Built with Protocol.activity; the activity argument is only stored.
				interstitials[i] = new MoPubInterstitial(Protocol.activity, fullscreenUnitIds[i]);
				interstitials[i].setInterstitialAdListener(interstitialListener);
				// The unit id itself is passed as the keyword string.
				interstitials[i].setKeywords(fullscreenUnitIds[i]);

				// The flag makes the C++ init-start event fire once, for the first non-empty unit.
				if (!rewardReady) {
					Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", platformName);
					LogHelper.Logger.info(TAG, "initFullscreen" + i);
					rewardReady = true;
				}

			}
		} catch (Exception ex) {
			// An exception ends the loop, so later units are not created, and is only logged.
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	/**
	 * sdkReady is the video done-flag and is set before the SDK finishes, so a second call returns
	 * early even while initialization is pending; a disabled config or empty mopubVideoId returns
	 * without setting it.
	 */
	@Override
	public void initVideo(Activity activity) {
		if (sdkReady) {
			LogHelper.Logger.info(TAG, "initVideo has inited");
			return;
		}
		this.activity = activity;
		if (!Protocol.isAdEnabled("enable_mopub_video_ad", "enable_mopub_video_ad")) {
			return;
		}
		if (TextUtils.isEmpty(Protocol.mopubVideoId))
			return;
		sdkReady = true;

		UMMobclickController.event("A_MoPub_SdkInit_Start", null);

		Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", platformName);

		Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", platformName);

		LogHelper.Logger.info(TAG, "initVideo"
		);
		// initVideoSdk checks the id again; completion arrives on the listener from
		// createVideoSdkListener.
		initVideoSdk();
	}

	private void initVideoSdk() {
		if (!TextUtils.isEmpty(Protocol.mopubVideoId)) {
			SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(Protocol.mopubVideoId).build();
			MoPub.initializeSdk(Protocol.activity, sdkConfiguration, createVideoSdkListener());
		}

	}

	/**
	 * videoReady is the banner done-flag, set when the first banner is created; this init method
	 * does not store the activity.
	 */
	@Override
	public void initBanner(Activity activity) {
		if (videoReady) {
			LogHelper.Logger.info(TAG, "banner has inited");
			return;
		}

		if (!Protocol.isAdEnabled("enable_mopub_banner_ad", "enable_mopub_banner_ad"))
			return;
		for (int i = 0; i < banners.length; i++) {
			if (TextUtils.isEmpty(bannerUnitIds[i]))
				continue;

			// The null check lets a repeat call skip units already built.
			if (banners[i] == null) {
				banners[i] = new MoPubView(Protocol.activity);
				float heightDp = 50.0F;
				int heightPx;
				// 50 dp is converted to pixels for the screen density; the banner spans the full
				// parent width.
				heightPx = Protocol.dpToPx(Protocol.activity, heightDp);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
				banners[i].setLayoutParams(lp);
				banners[i].setAdUnitId(bannerUnitIds[i]);
				banners[i].setBannerAdListener(bannerListener);
				// Created invisible; showBanner makes it visible only after its bannerReady flag
				// is set.
				banners[i].setVisibility(View.INVISIBLE);

				if (!videoReady) {

					Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", platformName);

					LogHelper.Logger.info(TAG, "startMopubBanner"
					);

					videoReady = true;
					// Attachment is requested once, right after the first banner view exists.
					BannerAd.attachBanner();
				}

			}
		}
	}


	/**
	 * Every created banner is added to the same parent with the same params; nothing is added when
	 * parent or params is null.
	 */
	@Override
	public void addBannerView(RelativeLayout parent, RelativeLayout.LayoutParams params) {
		for (int i = 0; i < banners.length; i++) {
			if (parent != null && banners[i] != null && params != null) {
				LogHelper.Logger.info(TAG, platformName + " addBannerView "
						+ i);
				parent.addView(banners[i], params);
			}
		}

	}

	/**
	 * True when at least one created banner has its bannerReady flag set.
	 */
	@Override
	public boolean isBannerReady() {
		for (int i = 0; i < banners.length; i++) {
			if (banners[i] != null && bannerReady[i])
				return true;
		}
		return false;
	}

	private SdkInitializationListener createBannerSdkListener() {
		return new MopubInitListener(this);
	}


	private SdkInitializationListener createInterstitialSdkListener() {
		return new MopubFullscreenInitListener(this);
	}

	private SdkInitializationListener createVideoSdkListener() {
		return new MopubVideoInitListener(this);
	}


	/**
	 * The base bookkeeping runs first, then the loader is queued after timeout rather than the
	 * initDelay used for fullscreen and banner.
	 */
	@Override
	public void loadVideo() {
		super.loadVideo();
		Protocol.runDelayed(new MoPubVideoLoader(this), timeout);
	}

	/**
	 * Queues a load for one given key with the same timeout delay.
	 */
	public void loadAdByKey(String key) {
		Protocol.runDelayed(new MoPubVideoLoadTask(this, key), timeout);
	}

	@Override
	public void loadFullscreen() {
		super.loadFullscreen();
		Protocol.runDelayed(new MoPubFullscreenLoadTask(this), initDelay);
	}


	/**
	 * Runs the base fullscreen bookkeeping, then queues a load task bound to just the given
	 * instance.
	 */
	public void reloadInterstitial(MoPubInterstitial adInstance) {
		super.loadFullscreen();
		Protocol.runDelayed(new MopubInterstitialLoadTask(this, adInstance), initDelay);
	}

	@Override
	public void onStart() {

	}


	@Override
	public void prepareAd() {

	}

	/**
	 * Shows at most one video: the first unit in array order that is non-empty and reports a
	 * loaded video; if none qualifies or initialized is false, nothing happens.
	 */
	@Override
	public void showVideo() {
		try {
			LogHelper.Logger.info(TAG, "showVideo "
			);

			for (int i = 0; i < rewardedUnitIds.length; i++) {
				if (initialized && !TextUtils.isEmpty(rewardedUnitIds[i]) && MoPubRewardedVideos.hasRewardedVideo(rewardedUnitIds[i])) {
					LogHelper.Logger.info(TAG, "showVideo " + i + " " + rewardedUnitIds[i]);
					MoPubRewardedVideos.showRewardedVideo(rewardedUnitIds[i]);
					return;
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	/**
	 * The three lifecycle methods forward to MoPub only while initialized is set, and log any
	 * exception instead of rethrowing it.
	 */
	@Override
	public void onPause() {
		try {
			if (initialized)
				MoPub.onPause(Protocol.activity);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	@Override
	public void onStop() {
		try {
			if (initialized)
				MoPub.onStop(Protocol.activity);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	@Override
	public void onResume() {
		try {
			if (initialized)
				MoPub.onResume(Protocol.activity);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	/**
	 * Destroys all interstitials and banners, then clears initialized, which stops later lifecycle
	 * forwarding and video shows; if an exception is thrown partway, initialized stays true.
	 */
	@Override
	public void releaseAds() {
		try {
			if (initialized) {
				MoPub.onDestroy(Protocol.activity);

				for (int i = 0; i < interstitials.length; i++) {
					if (interstitials[i] != null) {
						interstitials[i].destroy();
					}
				}

				for (int i = 0; i < banners.length; i++) {
					if (banners[i] != null) {
						banners[i].destroy();
					}
				}
				initialized = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}

	}

	/**
	 * The break limits this to one show: the first ready interstitial in index order.
	 */
	@Override
	public void showFullscreen() {
		try {
			for (int i = 0; i < interstitials.length; i++) {
				if (interstitials[i] != null && interstitials[i].isReady()) {
					interstitials[i].show();
					break;
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}


	/**
	 * bannerShown is set even when no banner is ready, and every ready banner, not just one,
	 * becomes visible.
	 */
	@Override
	public void showBanner() {
		BannerAd.bannerShown = true;
		for (int i = 0; i < banners.length; i++) {
			if (banners[i] != null && bannerReady[i]) {
				LogHelper.Logger.info(TAG, platformName + " showBanner i  " + i);
				banners[i].setVisibility(View.VISIBLE);

			}
		}
	}


	/**
	 * GONE removes the views from layout, unlike the INVISIBLE used at creation; the C++ side is
	 * told after all are hidden.
	 */
	@Override
	public void hideBanner() {
		try {
			for (int i = 0; i < banners.length; i++) {
				if (banners[i] != null) {
					banners[i].setVisibility(View.GONE);
				}
			}
			Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", platformName);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	/**
	 * Removing before adding lets each banner move to the new params, since addView throws for a
	 * view that already has a parent; the same hide event as hideBanner is then sent.
	 */
	@Override
	public void relayoutBannerView(RelativeLayout parent, RelativeLayout.LayoutParams params) {
		try {
			for (int i = 0; i < banners.length; i++) {
				if (banners[i] != null && parent != null && params != null) {
					parent.removeView(banners[i]);
					parent.addView(banners[i], params);
				}
			}
			Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", platformName);
		} catch (Exception ex) {
			ex.printStackTrace();
			LogHelper.Logger.error(TAG, ex.getMessage());
		}
	}

	/**
	 * Returns the first created banner whether or not it has loaded, or null when none was
	 * created.
	 */
	@Override
	public Object getBannerView() {
		for (int i = 0; i < banners.length; i++) {
			if (banners[i] != null)
				return banners[i];
		}
		return null;
	}

	/**
	 * Applies the same order and conditions as showVideo, so true means showVideo would find a
	 * unit to show.
	 */
	@Override
	public boolean isVideoReady() {
		LogHelper.Logger.info(TAG, " isVideoCanShow");
		for (int i = 0; i < rewardedUnitIds.length; i++) {
			// an error on one ad unit is logged and the next unit is still checked
			try {
				if (!initialized || TextUtils.isEmpty(rewardedUnitIds[i]) || !MoPubRewardedVideos.hasRewardedVideo(rewardedUnitIds[i])) {
					LogHelper.Logger.info(TAG, platformName + " isVideoCanShow no " + true);
					if (!TextUtils.isEmpty(rewardedUnitIds[i]))
						LogHelper.Logger.info(TAG, platformName + " isVideoCanShow  " + MoPubRewardedVideos.hasRewardedVideo(rewardedUnitIds[i]) + rewardedUnitIds[i]);

					continue;
				}
				LogHelper.Logger.info(TAG, platformName + " isVideoCanShow " + true);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				LogHelper.Logger.error(TAG, ex.getMessage());
			}
		}
		LogHelper.Logger.info(TAG, " isVideoCanShow false");
		return false;
	}

	@Override
	public boolean isFullscreenReady() {
		for (int i = 0; i < interstitials.length; i++) {
			// Any ready interstitial makes this true; showFullscreen then shows the first ready one.
			if (interstitials[i] != null && interstitials[i].isReady()) {
				LogHelper.Logger.info(TAG, platformName + "show fullscreen" + i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Base bookkeeping runs first, then the banner load task is queued after initDelay.
	 */
	@Override
	public void loadBanner() {
		super.loadBanner();
		Protocol.runDelayed(new MoPubBannerLoadTask(this), initDelay);
	}

}
