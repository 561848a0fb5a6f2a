/*
 * Reports process termination to MobclickAgent for the current Cocos2d-x activity when the app
 * exits. It does nothing when there is no activity, and it prints any exception instead of
 * rethrowing it.
 */
package com.umeng.analytics;

import android.app.Activity;

import com.seltenix.common.exit.AppExitManager;

import org.cocos2dx.lib.Cocos2dxHelper;

final class AppExitHandler implements AppExitManager.ExitListener  {
	@Override
	public void onAppExit() {
		Activity act = Cocos2dxHelper.getActivity();
		if(act != null) {
            try {
                MobclickAgent.onKillProcess(act);
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}	
}
