/*
 * Runnable that logs and reports a failed inventory query to
 * GooglePlayHelper.onQueryInventoryError, with code -1 and the fixed reason "no init".
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper.Logger;

class QueryNotInitTask implements Runnable
        {
        final QueryInventoryTask	helper;

        QueryNotInitTask(QueryInventoryTask helper) {
        this.helper = helper;
        }

public void run()
        {
				Logger.debug("GooglePlayHelper", "queryPayment fail, not init");
				GooglePlayHelper.onQueryInventoryError(-1, "no init");
				}
				}
