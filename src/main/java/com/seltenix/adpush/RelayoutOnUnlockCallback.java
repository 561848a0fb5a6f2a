package com.seltenix.adpush;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Only onFailed acts (ScreenListener calls it when the screen is unlocked): it lays the dialog
 * out again for the stored window and image sizes.
 */
class RelayoutOnUnlockCallback implements AdCallback {

	final int windowWidth;
    final int windowHeight;
    final int imageWidth;
    final int imageHeight;
    final AdDialog owner;

	RelayoutOnUnlockCallback(AdDialog adDialog, int windowWidth, int windowHeight,
			int imageWidth, int imageHeight) {
		
		this.owner = adDialog;
		this.windowWidth = windowWidth;
	    this.windowHeight = windowHeight;
	    this.imageWidth = imageWidth;
	    this.imageHeight = imageHeight;
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFailed() {
	
	    // Same rule as AdpushLoader.shouldUsePortrait, minus the missing-horizontal-image check. A
	    // custom orientation overrides the screen's.
	    boolean bUsePortrait=AdPushManager.getInstance().isPortrait();
	    if(Cocos2dxActivity.isNeedCustomOrition){
	        bUsePortrait=!Cocos2dxActivity.customOrition;
	    }

		if(bUsePortrait){
		    owner.computePortraitLayout(windowWidth, windowHeight, imageWidth, imageHeight);
		}else{
			owner.computeLandscapeLayout(windowWidth, windowHeight, imageWidth, imageHeight);
		}
	}

}
