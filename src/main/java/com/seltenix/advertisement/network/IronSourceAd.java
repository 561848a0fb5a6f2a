/*
 * Singleton adapter that runs the IronSource mediation SDK's interstitial, rewarded video and
 * banner units behind the BaseAd interface. Each init method checks an enable switch from Protocol
 * and the IronSource app key, then initializes only its own unit and attaches a listener built
 * around this instance; initFullscreen and initVideo first set the SDK user id, and every init
 * path reports its start to the Cocos2d-x side through sendCustomEventToCpp. Interstitial and
 * video loads are posted through Protocol.runDelayed as tasks holding this instance, while banner
 * loads call the SDK directly. Readiness comes from the fullscreenReady, videoAdReady and
 * bannerLoaded flags, combined for video with the SDK's own availability check. Banner methods act
 * only after initBanner has created the layout, since each one skips a null layout.
 */
package com.seltenix.advertisement.network;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.Protocol;
import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

public class IronSourceAd extends BaseAd {
		
	/**
	 * Null until initBanner creates it, and each banner method checks for null before using it.
	 * releaseAds destroys it in the SDK but leaves the field set, so a later initBanner call skips
	 * creation.
	 */
	private IronSourceBannerLayout bannerLayout;
	String logTag = IronSourceAd.class.getName();
	String networkName = "IronSource";
	/**
	 * This class only clears fullscreenReady (in showFullscreen) and only reads videoAdReady; it
	 * sets neither to true.
	 */
	boolean fullscreenReady = false;
	boolean videoAdReady = false;
	public boolean bannerLoaded = false;
	/**
     * Interstitial Listener
     */
    private InterstitialListener interstitialListener = new IronSourceFullscreenListener(this);
    private RewardedVideoListener rewardedVideoListener = new IronSourceRewardListener(this);
    private BannerListener bannerListener = new IronSourceBannerListener(this);

	/**
	 * The private constructor plus the holder class give one lazily created instance, built the
	 * first time getInstance is called.
	 */
	private IronSourceAd(){
	}
	
	private static class InstanceHolder{
    	private final static IronSourceAd instance = new IronSourceAd();
    }

    public static IronSourceAd getInstance(){
        return InstanceHolder.instance;
    }
    
	@Override
    public String getAdType()
    {
        return networkName;
    }
    
	@Override
    public void initFullscreen(Activity activity)
    {
		// Both the enable switch and a non-empty app key are required; otherwise nothing is
		// initialized and no event is sent.
		boolean isInterstitialEnable = Protocol.isAdEnabled("enable_ironSource_interstitial_ad", "enable_ironSource_interstitial_ad");
		Logger.i(logTag, "enable_ironSource_interstitial_ad : " + isInterstitialEnable);
		if(isInterstitialEnable  && !TextUtils.isEmpty(Protocol.ironSourceAppKey)){
			Cocos2dxHelper.sendCustomEventToCpp("onAdSdkInitStart", networkName);
			Logger.i(logTag, "sIronSourceAppKey:" + Protocol.ironSourceAppKey);
            Logger.i(logTag, "startIronSource");
            // The advertiser id is preferred as the user id; when it is empty, the OpenUDID from
            // ApplicationInfo is used instead.
            String userId = IronSource.getAdvertiserId(activity);
            if(!TextUtils.isEmpty(userId)) {
                Logger.d(logTag,"userId Fullscreen " + userId);
                IronSource.setUserId(userId);
            }else{
                String openUDID = ApplicationInfo.getOpenUDID(activity);
                Logger.d(logTag,"userId Fullscreen " + openUDID);
                IronSource.setUserId(openUDID);
            }
            // Only the interstitial unit is started here. Rewarded video and banner are started in
            // initVideo and initBanner.
            IronSource.init(activity, Protocol.ironSourceAppKey, IronSource.AD_UNIT.INTERSTITIAL);
            IntegrationHelper.validateIntegration(activity);
            IronSource.setAdaptersDebug(true);
            IronSource.setInterstitialListener(interstitialListener);
            IronSource.shouldTrackNetworkState(activity, true);
            Cocos2dxHelper.sendCustomEventToCpp("onFullscreenAdInitStart", networkName);
        }
    }
	
	@Override
    public void initVideo(final Activity activity)
    {
		// Unlike the interstitial path, the switch and the key are checked separately. An
		// exception inside the try is only printed, which can leave the video listener unattached.
		boolean bVideoEnable = Protocol.isAdEnabled("enable_IronSource_video_ad",
				"enable_IronSource_video_ad");
		Logger.i(logTag, "enable_IronSourceb_video_ad : "
	    					+ bVideoEnable);
	    if (bVideoEnable) {
		Logger.w(logTag, "IronSource_video_start");

		if(!TextUtils.isEmpty(Protocol.ironSourceAppKey)) {
			Logger.w(logTag,"IronSource_video是 Protocol.sIronSourceAppKey:" + Protocol.ironSourceAppKey);
			try {
				String userId = IronSource.getAdvertiserId(activity);
				if (!TextUtils.isEmpty(userId)) {
					Logger.d(logTag, "userId VideoAd " + userId);
					IronSource.setUserId(userId);
				} else {
					String openUDID = ApplicationInfo.getOpenUDID(activity);
					Logger.d(logTag, "userId VideoAd" + openUDID);
					IronSource.setUserId(openUDID);

				}
				IronSource.init(activity, Protocol.ironSourceAppKey, IronSource.AD_UNIT.REWARDED_VIDEO);
				IronSource.shouldTrackNetworkState(activity, true);
				IronSource.setRewardedVideoListener(rewardedVideoListener);
				Cocos2dxHelper.sendCustomEventToCpp("onVideoAdInitStart", networkName);
			}catch (Exception e) {
			e.printStackTrace();
			}
		}

        }else{
            Logger.d(logTag, "not start IronSourceVideo");
        }
    }
    
    
	@Override
    public void initBanner(Activity activity)
    {
    	boolean bBannerEnable = Protocol.isAdEnabled("enable_ironSource_banner_ad", "enable_ironSource_banner_ad");
    	// The bannerLayout == null check makes any call after the first successful one a no-op, so
    	// only one banner layout is ever created.
    	if(bBannerEnable && !TextUtils.isEmpty(Protocol.ironSourceAppKey) && bannerLayout == null){
    	IntegrationHelper.validateIntegration(Protocol.activity);
    	Logger.i(logTag, "startIronSourceBanner:" + "Protocol.sIronSourceAppKey " + Protocol.ironSourceAppKey);
    	IronSource.init(Protocol.activity, Protocol.ironSourceAppKey, IronSource.AD_UNIT.BANNER);
    	this.bannerLayout = IronSource.createBanner(Protocol.activity, ISBannerSize.BANNER);
    	this.bannerLayout.setBannerListener(bannerListener);
    	// The banner starts invisible even after it is added to a layer; only showBanner makes it
    	// visible.
    	this.bannerLayout.setVisibility(View.INVISIBLE);
    	Cocos2dxHelper.sendCustomEventToCpp("onBannerAdInitStart", networkName);
    	Logger.i(logTag, "startIronSourceBanner");
    	}
    }
    
	@Override
    public void addBannerView(RelativeLayout layer, LayoutParams params)
    {
    	// If any of the three is null, the banner is not attached and no error is reported.
    	if(layer!=null && this.bannerLayout!=null && params!= null)
        {
            layer.addView(bannerLayout, params);
        }
    	
    }

	@Override
    public boolean isBannerReady()
    {
        // Both are needed: a created layout and a successful load. loadBanner clears the flag
        // at the start of each reload.
        if( this.bannerLayout != null && true == this.bannerLoaded )
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
	@Override
    public void onStart()
    {
    	//nothing need to do
    }
    
	@Override
    public void prepareAd()
    {
    	
    }

	@Override
    public boolean isFullscreenReady()
    {
        return fullscreenReady;
        }

	@Override
    public boolean isVideoReady(){
        boolean isVideocanShow;
        // Video counts as ready only when the SDK reports an available rewarded video and the
        // local flag is also set.
        if (IronSource.isRewardedVideoAvailable() && videoAdReady){
            isVideocanShow = true;
            Logger.i(logTag, "isVideoCanShow true");
        }else{
            isVideocanShow = false;
            Logger.i(logTag, "isVideoCanShow false");
        }
        return isVideocanShow;
    }

	@Override
	public void onPause(){
		
	}

	@Override
    public void loadFullscreen()
    {
    	super.loadFullscreen();
    	// The interstitial load is delayed by initDelay rather than run at once.
    	Protocol.runDelayed(new IronSourceFullscreenLoadTask(this), this.initDelay);
    }

	@Override
    public void loadVideo()
    {
    	super.loadVideo();
    	// The video load is delayed by timeout, whereas the interstitial load uses initDelay.
    	Protocol.runDelayed(new IronSourceVideoLoadTask(this), this.timeout);
    }
    
	@Override
    public void loadBanner()
    {
		super.loadBanner();
		try{
		// Cleared before the request, so isBannerReady reports false while a reload is in flight.
		this.bannerLoaded = false;
		if(this.bannerLayout!=null){
			// The load-start event is reported only when a layout exists, so calling before
			// initBanner sends nothing.
			onBannerLoadStart(networkName);
			IronSource.loadBanner(this.bannerLayout);
			Logger.i(logTag, "loadIronSource: ");
		}
		}catch (Exception e) {
			e.printStackTrace();
			Logger.d("测试", e.getMessage());
	    	}
    }
    
	// FullScreen Ad
    @Override
    public void onStop()
    {
    	//nothing need to do
    }
    
	@Override
    public void showFullscreen()
    {
		// Cleared before showing, so isFullscreenReady returns false until the flag is set true again.
		fullscreenReady = false;
        IronSource.showInterstitial();
    }

	@Override
	public void onResume(){
		//nothing need to do
	}
	
	@Override
	public void showVideo(){
        IronSource.showRewardedVideo();
	}
    
    @Override
    public void showBanner()
    {
    	// The shared shown flag is set even when no layout exists yet.
    	BannerAd.bannerShown = true;
    	if(this.bannerLayout != null)
    	this.bannerLayout.setVisibility(View.VISIBLE);
    }
	
	@Override
    public void hideBanner()
    {
		try{
        if(this.bannerLayout != null)
        {
        	// The hide event goes to the Cocos2d-x side only when there is a layout to hide.
        	Cocos2dxHelper.sendCustomEventToCpp("onBannerAdHide", networkName);
            this.bannerLayout.setVisibility(View.GONE);  
        }
		}catch (Exception e) {
			e.printStackTrace();
			Logger.d("测试", e.getMessage());
    	}
    }
    
	@Override
    public void relayoutBannerView(RelativeLayout layer, LayoutParams params)
    {
        if( this.bannerLayout != null && layer!=null && params!= null)
        {
            // The view is removed first because an Android view that already has a parent throws
            // IllegalStateException when it is added again; this also applies the new params.
            layer.removeView(this.bannerLayout);
            layer.addView(this.bannerLayout, params);
        }
    }
    
	@Override
    public Object getBannerView()
    {
       if(this.bannerLayout != null)
            return this.bannerLayout;
       else
           return null;
    }
	
	//release
	@Override
	public void releaseAds(){
		if (bannerLayout != null) {
			IronSource.destroyBanner(bannerLayout);
		}

	}
}
