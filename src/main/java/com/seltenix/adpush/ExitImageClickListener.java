/*
 * A click opens the stored url through BrowserLauncher, then asks AdPushManager to hide its
 * dialogs.
 */
package com.seltenix.adpush;

import android.view.View;

import org.cocos2dx.lib.BrowserLauncher;

class ExitImageClickListener implements View.OnClickListener
{
	ExitImageClickListener(ExitAppDialog owner, String url){
		this.owner = owner;
		this.url = url;
	}
	public void onClick(View v){
        BrowserLauncher.openUrl(url) ;
        AdPushManager.getInstance().hideDialogs();
    }
    final ExitAppDialog owner;
    final String url;
}
