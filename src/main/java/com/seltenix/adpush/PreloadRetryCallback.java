package com.seltenix.adpush;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Only onFailed acts: it shows the dialog again at the stored position and size.
 */
class PreloadRetryCallback implements AdCallback {

	final int viewX;
    final int viewY;
    final int viewWidth;
    final int viewHeight;
    final AdDialog owner;

	PreloadRetryCallback(AdDialog adDialog, int viewX, int viewY,
			int viewWidth, int viewHeight) {
		
		this.owner = adDialog;
		this.viewX = viewX;
	    this.viewY = viewY;
	    this.viewWidth = viewWidth;
	    this.viewHeight = viewHeight;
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
		    owner.computeLayout(viewX, viewY, viewWidth, viewHeight);
		}else{
			owner.computeLayoutAlt(viewX, viewY, viewWidth, viewHeight);
		}
	}

}
