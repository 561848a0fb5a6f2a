package com.seltenix.adpush;

import android.view.View;

import org.cocos2dx.lib.CLo5KhpCT4U;

/**
 * Passes url to CLo5KhpCT4U.vndQtK, then suspends further ads through AdPushManager.
 */
class ImageUrlClickListener implements View.OnClickListener {

    final AdDialog owner;
    final String url;

    ImageUrlClickListener(AdDialog owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        CLo5KhpCT4U.vndQtK(url);
        AdPushManager.getInstance().suspendAds();
    }
}
