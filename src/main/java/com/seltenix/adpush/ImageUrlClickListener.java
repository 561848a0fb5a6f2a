/*
 * The url and owner are fixed at construction, so every click on the view repeats the same
 * open-then-suspend pair.
 */
package com.seltenix.adpush;

import android.view.View;

import org.cocos2dx.lib.BrowserLauncher;

/**
 * Passes url to BrowserLauncher.openUrl, then suspends further ads through AdPushManager.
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
        BrowserLauncher.openUrl(url);
        // This runs after the open call, so ads are suspended only once the browser request has
        // been made.
        AdPushManager.getInstance().suspendAds();
    }
}
