/*
 * Callback that ignores its string argument and has Protocol log the IronSource ad types on each
 * update notification.
 */
package com.seltenix.advertisement;

import android.util.Log;

final class UpdateNotifyListener implements org.cocos2dx.lib.StringCallback {


    @Override
    public void onResult(String param) {
        Log.e("获得数据", "收到通知更新了，开始获取数据");
        Protocol.logIronSourceAdTypes();
    }

}
