/*
 * Handles received online configuration by logging the JSON payload and then sending the custom
 * event onUpdateOnlineConfig to the C++ side, without passing the data itself.
 */
package com.umeng.analytics;

import com.seltenix.util.LogHelper.Logger;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

final class OnlineConfigReceiver implements UmengOnlineConfigureListener {

    @Override
    public void onDataReceived(JSONObject data) {
    	Logger.info("UMMobclickController", "onUpdateOnlineConfig=" + data);
		Cocos2dxHelper.sendCustomEventToCpp("onUpdateOnlineConfig");            
    }
    
}
