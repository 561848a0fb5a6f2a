/*
 * Wraps the Chartboost SDK as a singleton BaseAd network, with interstitials at the "Default"
 * location and rewarded videos at the "Game Over" location; its banner methods do nothing.
 * onCreate starts the SDK once, when the remote switch is on and an app id and signature are set,
 * and registers a ChartboostListener as its delegate. The lifecycle forwards are guarded by the
 * initialized flag that onCreate sets. Loads are deferred through Protocol.runDelayed into
 * separate task classes. Readiness combines Chartboost's cache check with a live network check.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ChartboostAds extends BaseAd{
	
	String TAG = ChartboostAds.class.getName();
	
	String networkName = "Chartboost";
	boolean fullscreenReady = false;
    boolean rewardedVideoReady = false;
    /**
     * Receives the SDK's ad callbacks; it is created with the instance, so it already exists when
     * onCreate registers it.
     */
    private ChartboostDelegate delegate = new ChartboostListener(this);
	
	/**
	 * Private so that the single instance can only come from getInstance.
	 */
	private ChartboostAds(){
		
	}
	
	public static ChartboostAds getInstance(){
		return ChartboostAds.InstanceHolder.INSTANCE;
	}
	
	@Override
	public void addBannerView(RelativeLayout adLayout,
			RelativeLayout.LayoutParams params) {
		
	}

	@Override
	public void hideBanner() {
		
	}

	@Override
	public void releaseAds() {
		Logger.debug(TAG, "onDestroy");
    	try {
    		// Skips the SDK call when onCreate never started Chartboost, for example when the ad
    		// switch was off or a credential was empty.
    		if(initialized){
    			Chartboost.onDestroy(Protocol.activity);
    		}
    	} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getMessage());
    	}
		
	}

	@Override
	public void relayoutBannerView(RelativeLayout adLayout,
			RelativeLayout.LayoutParams params) {

	}
	
	@Override
	public void loadFullscreen(){
        super.loadFullscreen();
        // The load task runs after initDelay, while the video loader in loadVideo runs after
        // timeout.
        Protocol.runDelayed(new ChartboostLoadTask(this),  this.initDelay);
	}

	@Override
	public Object getBannerView() {
		return null;
	}

	@Override
	public void initVideo(Activity activity) {
		this.initFullscreen(activity);
	}

	@Override
	public void initFullscreen(Activity activity) {
		
		// Returns unless onCreate has started the SDK and this is the first call. rewardReady is
		// set next, so a second call, including one made through initVideo, returns here without
		// resending the init events.
		if(!this.initialized || this.rewardReady){
			return;
		}
		
		this.rewardReady = true;
		Logger.debug(TAG, "chartboots : init ");
		// Three start events go to the C++ side, each tagged "Chartboost", because this one init
		// serves both fullscreen and video.
		Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", this.networkName);
		Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", this.networkName);
		Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", this.networkName);
	}
	
	@Override
	public void onStart(){
		try {
			if(initialized){
				Chartboost.onStart(Protocol.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getMessage());
		}
		

	}

	/**
	 * Always false. Readiness is checked through isFullscreenReady and isVideoReady instead.
	 */
	@Override
	public boolean isBannerReady() {
		return false;
	}

	@Override
	public boolean isFullscreenReady() {
		Logger.debug(TAG, "isFullscreenCanShow " + Chartboost.hasInterstitial("Default"));
		boolean isNetWorkOk = isNetworkAvailable(Protocol.activity);
		// Both conditions must hold: a cached interstitial with no active network gives false, and
		// so does an active network with nothing cached.
		return (Chartboost.hasInterstitial("Default") && isNetWorkOk);
		
	}

	@Override
	public void showFullscreen() {
		// Shows only an interstitial that is already cached; otherwise it only logs, and nothing
		// is sent back to the caller.
		if(Chartboost.hasInterstitial("Default")){
			Logger.debug(TAG, "showFullscreen is yes");
			Chartboost.showInterstitial("Default");
		}else{
			Logger.debug(TAG, "showFullscreen is no");
		}
		
	}

	@Override
	public String getAdType() {
		return this.networkName;
	}

	@Override
	public void initBanner(Activity activity) {
		
		
	}

	@Override
	public void loadVideo() {
		super.loadVideo();
		Logger.debug(TAG ,"loadChartboots wait" );
		// Loading the rewarded video is deferred by timeout, after the base class's loadVideo has
		// run.
		Protocol.runDelayed(new ChartboostVideoLoader(this), this.timeout);
	}
	
	/**
	 * Same check as isFullscreenReady, but for a rewarded video at the "Game Over" location.
	 */
	@Override
	public boolean isVideoReady(){
		Logger.debug(TAG, "isVideoCanShow " + Chartboost.hasRewardedVideo("Game Over"));
		boolean isNetWorkOk = isNetworkAvailable(Protocol.activity);
		return (Chartboost.hasRewardedVideo("Game Over") && isNetWorkOk);
	}
	@Override
	public void showVideo() {
		if(Chartboost.hasRewardedVideo("Game Over")){
			Logger.debug(TAG, "showVideo is yes");
			Chartboost.showRewardedVideo("Game Over");
		}else{
			Logger.debug(TAG, "showVideo is no");
		}
	}

	@Override
	public void onCreate() {
		Logger.debug(TAG, "onCreate");

        try {
        	// Guards against starting the SDK a second time when onCreate runs again.
        	if(!initialized){
            	boolean enabled = Protocol.isAdEnabled("enable_chartboost_fullscreen_ad", "enable_chartboost_fullscreen_ad");

                Logger.debug(TAG, "enable_chartboost_fullscreen_ad : " + enabled);
                
                // Requires the remote switch to be on and both credentials to be non-empty. If
                // either credential is empty, the SDK is never started, initialized stays false,
                // and every lifecycle forward below is skipped.
                if(enabled && !TextUtils.isEmpty(Protocol.chartboostAppId) && !TextUtils.isEmpty(Protocol.chartboostAppSignature)){
                	try {
                		// Set before the SDK calls, so it stays true even if one of them throws
                		// and the exception is caught below.
                		this.initialized = true;
                		Chartboost.startWithAppId(Protocol.activity, Protocol.chartboostAppId, Protocol.chartboostAppSignature);
                		// With the SDK's own activity callbacks off, the lifecycle reaches
                		// Chartboost only through onStart, onPause, onResume, onStop and
                		// releaseAds in this class.
                		Chartboost.setActivityCallbacks(false);
                		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
                		Chartboost.setDelegate(this.delegate);
                		Chartboost.onCreate(Protocol.activity);
                		Chartboost.setActivityAttrs(Protocol.activity);
                	} catch (Exception e) {
                		e.printStackTrace();
                		Logger.error(TAG, e.getMessage());
                	}
                }
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        	Logger.error(TAG, e.getMessage());
        }
	}

	@Override
	public void prepareAd() {

	}

	@Override
	public void showBanner() {
	}

	/**
	 * Forwards the activity's onPause. onStop, onResume and onStart forward theirs, releaseAds onDestroy,
	 * each only once initialized.
	 */
	@Override
	public void onPause() {
		Logger.debug(TAG, "onPause");
		try {
			if(initialized){
				Chartboost.onPause(Protocol.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getMessage());
		}
		
	}

	@Override
	public void onStop() {
		Logger.debug(TAG, "onStop");
		try {
			if(initialized){
				Chartboost.onStop(Protocol.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getMessage());
		}
	}

	@Override
	public void onResume() {
		Logger.debug(TAG, "onResume");
		try {
			if(initialized){
				Chartboost.onResume(Protocol.activity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, e.getMessage());
		}
		
	}
	
	/**
	 * Returns false for a null context, when there is no active network, or when the lookup
	 * throws. Otherwise it reports whether the active network is available.
	 */
	public boolean isNetworkAvailable(Context context){
    	if(context == null){
    		return false;
    	}else{
    		try{
        		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            	NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            	if(netInfo != null){
            		return netInfo.isAvailable();
            	}else{
            		return false;
            	}
        	}catch(Exception e){
        		e.printStackTrace();
        		Logger.error(TAG, e.getMessage());
        		return false;
        	}
        	
    	}
    }

    // Lazily created singleton instance
    private static class InstanceHolder {
        private static final ChartboostAds INSTANCE = new ChartboostAds();;
    }

}
