/*
 * Relays each exit-dialog step (shown, confirmed or cancelled) twice under one name: once as an
 * analytics event with an empty label through UMMobclickController.event, and once as a custom
 * event sent to the C++ side.
 */
package com.umeng.analytics;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

final class ExitDialogListener implements ApplicationInfo.ExitListener {

	@Override
	public void showDialog() {
		UMMobclickController.event("App_showDialog","");
		Cocos2dxHelper.sendCustomEventToCpp("App_showDialog");            
	}

	@Override
	public void confirmExit() {
		UMMobclickController.event("App_confirmExit","");
		Cocos2dxHelper.sendCustomEventToCpp("App_confirmExit");            
	}

	@Override
	public void cancelExit() {
		UMMobclickController.event("App_cancelExit","");
		Cocos2dxHelper.sendCustomEventToCpp("App_cancelExit");            
	}
	
}
