/*
 * Receives the billing library's inventory query result and passes it to the game's GL thread
 * inside a QueryInventoryFinishedTask. GooglePlayHelper.bInQuery is cleared first, so it is reset
 * even when the result is then dropped because the helper was disposed.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

final class InventoryListener implements
        com.android.billing.util.IabHelper.QueryInventoryFinishedListener
        {
public void onQueryInventoryFinished(com.android.billing.util.IabResult inventory, com.android.billing.util.Inventory result)	{
        Logger.debug("GooglePlayHelper", "Query inventory finished.");
        GooglePlayHelper.bInQuery = false;
        // Have we been disposed of in the meantime? If so, quit
        if (GooglePlayHelper.mHelper == null) return;
        Cocos2dxActivity	sActivity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        // With no activity the result is only logged as a warning, and no callback reaches the
        // game.
        if(sActivity == null)
        {
        Logger.warn("GooglePlayHelper", "onQueryInventoryFinished sActivity = null");
        }
        else
        {
        sActivity.runOnGLThread(new QueryInventoryFinishedTask(this, inventory, result));
        }
        }
        }
