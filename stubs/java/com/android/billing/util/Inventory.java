package com.android.billing.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing helper's inventory: the details of the queried products and the
 * purchases owned, as one inventory query found them.
 */
public class Inventory {
    final Map<String, SkuDetails> mSkuMap = new LinkedHashMap<String, SkuDetails>();
    final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

    public List<SkuDetails> getAllSkuDetails() {
        return new ArrayList<SkuDetails>(mSkuMap.values());
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchaseMap.values());
    }
}
