/*
 * Main Cocos2d-x activity that ties the share SDK, ad push, the advertisement Protocol, push
 * notifications and the Google Play leaderboard into the Android lifecycle. onCreate builds the
 * leaderboard's API client, and onStart, onStop and onActivityResult then use that leaderboard.
 * onStop stores in mbAdShowing whether another screen of the app is in front, and onRestart reads
 * it to decide whether to offer the startup ad again. Activity results go to the leaderboard, then
 * to GooglePlayHelper, and reach super only when the helper does not handle them.
 */
package com.seltenix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.seltenix.adpush.AdPushManager;
import com.seltenix.advertisement.Protocol;
import com.seltenix.common.core.ActivityHolder;
import com.seltenix.core.util.ScreenChecker;
import com.seltenix.util.LogHelper.Logger;
import com.umeng.social.UMSocialController;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public class AppActivity extends Cocos2dxActivity {
	/*
	 * 是不是开局打开插屏页面
	 */
	static boolean s_bShowAdpushInStartup = true;
	
	GooglePlayLeaderboard leaderboard;
	
	/**
	 * Set again at each onStop and read by the next onRestart.
	 */
	private boolean mbAdShowing = false;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		ActivityHolder.getInstance().init(this);
		setEnabledMultiTouch(true);
		
		initShareSdk();
		initAdpush();
		Protocol.onCreate();
		// Must be assigned here, because onStart, onStop and onActivityResult use leaderboard with
		// no null check.
		leaderboard = GooglePlayLeaderboard.setActivityAndGetInstance(this);
		leaderboard.buildApiClient();

		Logger.info("AppActivity", "编译Simple_gp库-------------XYZ");
	}

	/**
	 * Initialises the share SDK with this activity, then limits sharing to the five platforms in
	 * the array.
	 */
	protected void initShareSdk() {
		UMSocialController.initSocialSDK(this);
		SHARE_MEDIA platforms[] = {
				SHARE_MEDIA.FACEBOOK,
				SHARE_MEDIA.TWITTER,
				SHARE_MEDIA.SMS,
				SHARE_MEDIA.EMAIL,
				SHARE_MEDIA.SINA
		};

		UMSocialController.selectPlatforms(platforms);
	}

	protected void initAdpush(){
		String strNoShow = ApplicationInfo.getInfoByKey("adpush_noshow_in_startup");
		// Only the exact value "true" turns the startup ad off. "false", "TRUE" or any other text
		// keeps it on. A null return would throw here.
		s_bShowAdpushInStartup = !strNoShow.equals("true");

		Logger.debug("AppActivity", "s_bShowAdpushInStartup = " + String.valueOf(s_bShowAdpushInStartup));

		// onAppStart runs whatever the flag says, so the ad manager is set up even when no ad is
		// shown at startup.
		AdPushManager.getInstance().onAppStart(this);
		if(s_bShowAdpushInStartup) {
			AdPushManager.getInstance().tryShowAd();
		}


		if (GooglePlayHelper.checkPlayServices(this)) {
		}


	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// The ad is offered again on return only if no other screen of the app (an ad) was in front
		// at the last onStop.
		if(!mbAdShowing && s_bShowAdpushInStartup){
			AdPushManager.getInstance().tryShowAd();
		}

	}
	
	@Override
	protected void onStart(){
		super.onStart();
		Protocol.onStart();
		leaderboard.onStart();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
		Protocol.onStop();
		// Read after Protocol.onStop, so the next onRestart knows whether this activity was
		// covered when it stopped.
		mbAdShowing = ScreenChecker.isShowing(this);
		Protocol.updateForegroundStatus(this);
		leaderboard.onStop();
	}
	
	@Override
	protected void onDestroy(){
		// Unregistered before super.onDestroy. Ads, dialogs and the billing helper are released
		// after it.
		com.seltenix.adpush.ScreenListener.unregister(this);
		super.onDestroy();
		Protocol.destroyAds();
		AdPushManager.getInstance().dismissAll();

		GooglePlayHelper.onDestroy();
	}
	
    public void pauseActivity() {
        // Goes through the onRealPause override, which only forwards to the parent.
        onRealPause();
    }

    /**
     * Calls the parent onRealResume directly. Unlike the override below, it does not pause again
     * when the ad push dialog is showing.
     */
    public void resumeActivity() {
    	super.onRealResume();
    }
   
    public void onRealResume() {
    	// The engine is resumed first and paused again at once if the ad push dialog is up, so the
    	// game stays paused behind the dialog.
    	super.onRealResume();
    	if(AdPushManager.getInstance().isDialogShowing()){
    		onRealPause();
    	}
    }

    public void onRealPause() {
    	super.onRealPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	Protocol.onResume();
        // Foreground status is updated here and in onStop, so Protocol sees both transitions.
        Protocol.updateForegroundStatus(this);
        AdPushManager.getInstance().onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
    	super.onPause();
    	Protocol.onPause();
        JPushInterface.onPause(this);
    }
	
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The leaderboard sees every result first, whatever GooglePlayHelper then does with it.
		leaderboard.onActivityResult(requestCode, resultCode, data);
		// Pass on the activity result to the helper for handling
		if (!GooglePlayHelper.onActivityResult(requestCode, resultCode, data)){
			// not handled, so handle it ourselves
			super.onActivityResult(requestCode, resultCode, data);
		}
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
    	super.onNewIntent(intent);
    	// Replaces the stored intent, so later getIntent calls return this newest intent rather
    	// than the one that started the activity.
    	this.setIntent(intent);
    }

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back shows the exit dialog unless the web view hide succeeded; Back returns false and
		// never reaches super, every other key goes on to the window and its views.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if(!Cocos2dxWebViewHelper.isSetWeviewHiddenSuccess()){
					Logger.debug("oneline.AppActivity","---------- getExitDialog ");
					AdPushManager.getInstance().showExitDialog();
				}
				return false;
			}
		}
		return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
	}
}
