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

/**
 * Singleton; use getInstance(), since the constructor is private.
 */
public class VungleNetwork extends BaseAd
{
	String logTag= VungleNetwork.class.getName();
	String networkName = "Vungle";
	boolean fullscreenReady=false;
	boolean videoReady=false;
	public static String appId = "";
	private int appIdResId;
	boolean initialized=false;
	boolean skipSdkInit=false;

	/**
	 * Holder idiom: the instance is built on the first getInstance() call, and JVM class
	 * initialisation makes that thread-safe.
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


	/**
	 * Both callbacks are created once and reused for every load and play.
	 */
	final LoadAdCallback adLoadListener = new VungleAdLoadListener(this);

	//视频播放监听
	private final PlayAdCallback playCallback = new VungleListener(this);

	public static void setDebugMode(boolean debugMode)
	{

	}

	@Override
	public void attachActivity(Activity activityParam)
	{
		// The activity is refreshed on every call, but SDK setup below runs only once.
		if (activity != activityParam)
		{
			this.activity = activityParam;
		}

		if(!initialized) {
			// Set before the app id lookup, so a missing id or failed init is never retried.
			initialized=true;


			// Remote config value wins; the string resource is used only when it is empty.
			appId = UMMobclickController.getConfigParams("Vungle_app_id");

			if (true == TextUtils.isEmpty(appId)) {
				appIdResId = activityParam.getResources().getIdentifier("Vungle_app_id", "string", activity.getPackageName());

				// getIdentifier returns 0 when the resource does not exist.
				if (appIdResId > 0) {
					appId = activityParam.getResources().getString(appIdResId);
				}
			}

			if (!TextUtils.isEmpty(appId)) {
				LogHelper.Logger.error(logTag, "初始化++" + activityParam + "++ sVungleId:" + appId);

				boolean enableVungle = Protocol.isAdEnabled("Vungle_app_id", "Vungle_app_id");
				LogHelper.Logger.debug(logTag, "enableVungle : " + enableVungle);

				// Init requires the ad switch on, the SDK not already initialised and skipSdkInit
				// off. Exceptions are only printed.
				if (enableVungle && !Vungle.isInitialized() && !skipSdkInit) {
					try {
						UMMobclickController.event("A_Vungle_SdkInit_Start", null);
						Vungle.init(appId, activityParam.getApplicationContext(), new VungleInitCallback(this, activityParam));
					} catch (Exception e) {
						e.printStackTrace();
					}


				}
			}
		}

	}

	@Override
	public Object getAdView(){
		return null;
	}



	@Override
	public void loadBanner(RelativeLayout baseLayout, RelativeLayout.LayoutParams layoutParam){

	}
	@Override
	public void loadAd(Activity activity) {
		// Loading here only attaches the activity; actual requests go through load() and
		// postOnUiThread().
		this.attachActivity(activity);
	}

	@Override
	public void addBannerView(RelativeLayout baseLayout, RelativeLayout.LayoutParams layoutParam) {

	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public void showAd() {

	}

	@Override
	public void hideAd() {

	}

	@Override
	public void prepareAd() {

	}

	@Override
	public void onActivityReady(Activity activity) {
		this.attachActivity(activity);
	}

	@Override
	public boolean isAllowed() {
		boolean result=false;
		// Fullscreen needs both the SDK's playable check and the fullscreenReady flag; either
		// alone returns false.
		if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id")) && fullscreenReady){
			LogHelper.Logger.debug(logTag,"Vugle fullscreen");
			result=true;
		}else{
			LogHelper.Logger.debug(logTag,"no Vugle fullscreen");
		}

		return result;
	}

	@Override
	public void cancelAd() {

	}

	@Override
	public boolean isReady2() {
		boolean result=false;
		// Same rule as isAllowed, for the video placement and videoReady.
		if(Vungle.canPlayAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id")) && videoReady){
			LogHelper.Logger.debug(logTag,"Vungle isVideoCanShow");
			result=true;
		}else{
			LogHelper.Logger.debug(logTag,"no Vungle video");
		}

		return result;
	}

	@Override
	public void load() {
		super.load();
		LogHelper.Logger.debug(logTag, "loadVungleFullscreen wait");
		// Fullscreen load waits initDelay; video load in postOnUiThread waits timeout.
		Protocol.runDelayed(new LoadVungleFullscreenTask(this), initDelay);
	}

	@Override
	public void postOnUiThread(){
		super.postOnUiThread();
		LogHelper.Logger.debug(logTag, "loadVideo");
		Protocol.runDelayed(new VungleLoadTask(this), timeout);
	}

	@Override
	public void scheduleReload() {

	}
	@Override
	public void initAd(){
		// initAd plays the fullscreen placement, resumeAd the video placement; each re-checks
		// readiness first.
		if(isAllowed()) {
			Vungle.playAd(ApplicationInfo.getInfoByKey("Vungle_fullscreen_placementID_id"), null, playCallback);
		}else{
			LogHelper.Logger.error(networkName, "插屏不可播放");
		}
	}
	@Override
	public void resumeAd() {
		if(isReady2()) {
			Vungle.playAd(ApplicationInfo.getInfoByKey("Vungle_placementID_id"), null, playCallback);
		}else{
			LogHelper.Logger.error(networkName, "视频不可播放");
		}
	}

	@Override
	public void pauseAd() {

	}

	@Override
	public void onDestroyed() {
		// This class's scheduleReload override is empty, so the base version is called explicitly.
		super.scheduleReload();
	}

	@Override
	public void clearCache() {

	}

	@Override
	public void refreshAd() {

	}

}
