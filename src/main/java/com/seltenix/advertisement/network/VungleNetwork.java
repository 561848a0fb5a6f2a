/*
 * A single shared Vungle adapter that handles fullscreen and video ads and has no banner support.
 * Every init entry point forwards to initFullscreen. It initialises the Vungle SDK at most once,
 * using an app id taken from remote config or a string resource. Loads run as delayed tasks. An ad
 * counts as ready only when the SDK can play its placement and the matching flag on this object is
 * true. Show calls check that readiness again before playing.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

import org.cocos2dx.lib.ApplicationInfo;

public class VungleNetwork extends BaseAd
{
	String logTag= VungleNetwork.class.getName();
	String networkName = "Vungle";
	/**
	 * This flag and videoReady below are read by the ready checks. Nothing in this class sets them
	 * to true.
	 */
	boolean fullscreenReady=false;
	boolean videoReady=false;
	public static String appId = "";
	private int appIdResId;
	boolean initialized=false;
	/**
	 * When true, initFullscreen never calls Vungle.init, even if the network is enabled.
	 */
	boolean skipSdkInit=false;

	/**
	 * getInstance is the first thing to touch this holder, so the instance is created then. The
	 * JVM's class initialisation creates it exactly once.
	 */
	private static class InstanceHolder
	{
		private static final VungleNetwork instance = new VungleNetwork();
	}

	public static VungleNetwork getInstance()
	{
		return VungleNetwork.InstanceHolder.instance;
	}	private VungleNetwork()
	{

	}

	@Override
	public String getAdType() {
		return networkName;
	}


	final LoadAdCallback adLoadListener = new VungleAdLoadListener(this);

	//视频播放监听
	private final PlayAdCallback playCallback = new VungleListener(this);

	public static void setDebugMode(boolean debugMode)
	{

	}

	@Override
	public void initFullscreen(Activity activityParam)
	{
		if (activity != activityParam)
		{
			this.activity = activityParam;
		}

		// Only the first call gets past this point. Later calls just update the activity, even if
		// the first attempt found no app id or the init threw.
		if(!initialized) {
			initialized=true;


			// The remote config value comes first. The string resource "Vungle_app_id" is used
			// only when that value is empty.
			appId = UMMobclickController.getConfigParams("Vungle_app_id");

			if (true == TextUtils.isEmpty(appId)) {
				appIdResId = activityParam.getResources().getIdentifier("Vungle_app_id", "string", activity.getPackageName());

				// getIdentifier returns 0 when no such resource exists, so only a positive id is
				// read.
				if (appIdResId > 0) {
					appId = activityParam.getResources().getString(appIdResId);
				}
			}

			if (!TextUtils.isEmpty(appId)) {
				LogHelper.Logger.error(logTag, "初始化++" + activityParam + "++ sVungleId:" + appId);

				boolean enableVungle = Protocol.isAdEnabled("Vungle_app_id", "Vungle_app_id");
				LogHelper.Logger.debug(logTag, "enableVungle : " + enableVungle);

				// Init needs three things: the network is enabled for "Vungle_app_id", the SDK is
				// not yet initialised, and skipSdkInit is false.
				if (enableVungle && !Vungle.isInitialized() && !skipSdkInit) {
					try {
						UMMobclickController.event("A_Vungle_SdkInit_Start", null);
						// The SDK gets the application context. The activity goes to
						// VungleInitCallback.
						Vungle.init(appId, activityParam.getApplicationContext(), new VungleInitCallback(this, activityParam));
					} catch (Exception e) {
						// An exception from init is only printed and is not retried, because
						// initialized is already true.
						e.printStackTrace();
					}


				}
			}
		}

	}

	@Override
	public Object getBannerView(){
		return null;
	}



	@Override
	public void relayoutBannerView(RelativeLayout baseLayout, RelativeLayout.LayoutParams layoutParam){

	}
	@Override
	public void initVideo(Activity activity) {
		// Loading here only attaches the activity; actual requests go through loadFullscreen() and
		// loadVideo().
		this.initFullscreen(activity);
	}

	@Override
	public void addBannerView(RelativeLayout baseLayout, RelativeLayout.LayoutParams layoutParam) {

	}

	@Override
	public boolean isBannerReady() {
		return false;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void prepareAd() {

	}

	/**
	 * Routing banner init here means any init entry point can trigger the single SDK init.
	 */
	@Override
	public void initBanner(Activity activity) {
		this.initFullscreen(activity);
	}

	@Override
	public boolean isFullscreenReady() {
		boolean result=false;
		// Both conditions must hold. A placement the SDK can play still reports not ready while
		// fullscreenReady is false.
		if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id")) && fullscreenReady){
			LogHelper.Logger.debug(logTag,"Vugle fullscreen");
			result=true;
		}else{
			LogHelper.Logger.debug(logTag,"no Vugle fullscreen");
		}

		return result;
	}

	@Override
	public void onStop() {

	}

	@Override
	public boolean isVideoReady() {
		boolean result=false;
		// Same rule as isFullscreenReady, for the video placement and videoReady.
		if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id")) && videoReady){
			LogHelper.Logger.debug(logTag,"Vungle isVideoCanShow");
			result=true;
		}else{
			LogHelper.Logger.debug(logTag,"no Vungle video");
		}

		return result;
	}

	@Override
	public void loadFullscreen() {
		// The base class's bookkeeping runs first. The actual load task is then queued to run
		// after the delay.
		super.loadFullscreen();
		LogHelper.Logger.debug(logTag, "loadVungleFullscreen wait");
		// Fullscreen load waits initDelay; video load in loadVideo waits timeout.
		Protocol.runDelayed(new LoadVungleFullscreenTask(this), initDelay);
	}

	@Override
	public void loadVideo(){
		super.loadVideo();
		LogHelper.Logger.debug(logTag, "loadVideo");
		// The video load task waits timeout, not initDelay.
		Protocol.runDelayed(new VungleLoadTask(this), timeout);
	}

	@Override
	public void loadBanner() {

	}
	@Override
	public void showFullscreen(){
		// showFullscreen plays the fullscreen placement, showVideo the video placement; each re-checks
		// readiness first.
		if(isFullscreenReady()) {
			// No play config is passed. Results go to the shared playCallback, which both
			// placements use.
			Vungle.playAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"), null, playCallback);
		}else{
			LogHelper.Logger.error(networkName, "插屏不可播放");
		}
	}
	@Override
	public void showVideo() {
		if(isVideoReady()) {
			Vungle.playAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id"), null, playCallback);
		}else{
			LogHelper.Logger.error(networkName, "视频不可播放");
		}
	}

	@Override
	public void onResume() {

	}

	@Override
	public void showBanner() {
		// This class's loadBanner override is empty, so the base version is called explicitly.
		super.loadBanner();
	}

	@Override
	public void releaseAds() {

	}

	@Override
	public void hideBanner() {

	}

}
