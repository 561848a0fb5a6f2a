/*
 * Processes the result of an async inventory query. On failure it reports the response code and
 * message through onQueryInventoryError and stops. On success it sends every SkuDetails entry to
 * doNotifySkuDetails. It then refills GooglePlayHelper.resotrePucase with the inventory's owned
 * purchases and calls onQueryInventorySuccess last. That order lets the game receive product
 * details and restored purchases before the success signal.
 */
package com.seltenix.app;

import com.seltenix.util.LogHelper;

class QueryInventoryFinishedTask implements Runnable
{
	final InventoryListener owner;
	final com.android.billing.util.IabResult result;
	final com.android.billing.util.Inventory inventory;
	
	QueryInventoryFinishedTask(InventoryListener owner, com.android.billing.util.IabResult result, com.android.billing.util.Inventory inventory)
	{
		this.owner = owner;
		this.result = result;
		this.inventory = inventory;
	}
	@Override
	public void run()
	{
		// Is it a failure?
		if (result.isFailure())
		{
			LogHelper.Logger.logInfo("GooglePlayHelper", "Failed to query inventory: " + result);
			LogHelper.Logger.logError("GooglePlayHelper", "start onQueryInventoryError");
			// No SKU details are sent and resotrePucase is left untouched on this path.
			GooglePlayHelper.onQueryInventoryError(result.getResponse(),
				result.getMessage());
			return;
		}
		
		LogHelper.Logger.logInfo("GooglePlayHelper", "Query inventory was successful.");
		LogHelper.Logger.logDebug("GooglePlayHelper", "3333333333333333333");
		
		for (com.android.billing.util.SkuDetails skuDetail : inventory.getAllSkuDetails())
		{
			LogHelper.Logger.logDebug("GooglePlayHelper", "1111111111111111111111");
			// The total is logged once per entry, so with three SKUs the count 3 is printed three
			// times.
			LogHelper.Logger.logDebug("GooglePlayHelper", "inventory.getAllSkuDetails()" + inventory.getAllSkuDetails().size());
			GooglePlayHelper.doNotifySkuDetails(skuDetail);
		}
		LogHelper.Logger.logDebug("GooglePlayHelper", "2222222222222222222222");
		// Cleared after SKU details are sent and before purchases are added; an inventory with no
		// purchases therefore leaves resotrePucase empty.
		GooglePlayHelper.resotrePucase.clear();
		for (com.android.billing.util.Purchase purchase : inventory.getAllPurchases())
		{
			LogHelper.Logger.logDebug("GooglePlayHelper", "4444444444444444444444");
			LogHelper.Logger.logDebug("GooglePlayHelper", "inventory.getAllPurchases()" + inventory.getAllPurchases().size());
			// Owned purchases are only stored here, not verified or consumed; the list holds what
			// the latest query found.
			GooglePlayHelper.resotrePucase.add(purchase);
		}
		LogHelper.Logger.logInfo("GooglePlayHelper", "Initial inventory query finished; enabling main UI.");
		// Reached only after both loops finish, so the game's success handler can read the
		// refreshed resotrePucase.
		GooglePlayHelper.onQueryInventorySuccess();
	}
}
