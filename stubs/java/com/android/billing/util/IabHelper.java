package com.android.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper (IabHelper) and the Play Store billing service behind it,
 * which is not rebuilt here. It answers unpaid:
 * - setup succeeds;
 * - product details come from the catalogue file stubs/billing/catalogue.tsv (sku, price, title,
 *   description); a product not in it is unavailable;
 * - a purchase flow opens the store's purchase screen for a result; the flow ends paid only when
 *   that screen returns purchase data (RESPONSE_INAPP_PURCHASE_DATA and its signature), which
 *   only test code does here; any other return ends it as cancelled by the user;
 * - a paid product stays owned (kept in the app's preferences, as the store keeps it) until it is
 *   consumed; inventory queries list the owned ones.
 * Signatures are not checked here: the game verifies purchases itself.
 * Results are delivered on the main thread after the call returns, as the service answers.
 */
public class IabHelper {
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    private static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    private static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    private static final int IABHELPER_BAD_RESPONSE = -1002;
    private static final int IABHELPER_USER_CANCELLED = -1005;

    /** Action of the intent that opens the store's purchase screen, with the extras below. */
    private static final String ACTION_PURCHASE = "com.android.billing.util.PURCHASE";
    public static final String EXTRA_SKU = "sku";
    private static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";
    /** Extras of the purchase screen's result: the purchase data (JSON) and its signature. */
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    private static final String CATALOGUE = "stubs/billing/catalogue.tsv";
    private static final String OWNED = "billing_standin_owned";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog = false;
    private String mDebugTag = "IabHelper";
    private boolean mAsyncInProgress = false;
    private String mAsyncOperation = "";
    private int mRequestCode;
    private String mPurchasingItemType;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** The public key is kept by the real helper for local checks; this stand-in makes none. */
    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    public void enableDebugLogging(boolean enable, String tag) {
        mDebugLog = enable;
        mDebugTag = tag;
    }

    private void logDebug(String msg) {
        if (mDebugLog) Log.d(mDebugTag, msg);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        mHandler.post(new Runnable() {
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void dispose() {
        logDebug("Disposing.");
        mPurchaseListener = null;
        flagEndAsync();
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        flagStartAsync("launchPurchaseFlow");
        IabResult refused = null;
        if (!catalogue().containsKey(sku)) {
            refused = new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable: " + sku);
        } else if (owned().contains(sku)) {
            refused = new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned: " + sku);
        }
        if (refused != null) {
            flagEndAsync();
            listener.onIabPurchaseFinished(refused, null);
            return;
        }
        mRequestCode = requestCode;
        mPurchasingItemType = "inapp";
        mPurchaseListener = listener;
        logDebug("Launching purchase screen for " + sku + ", request code " + requestCode);
        act.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku)
                .putExtra(EXTRA_DEVELOPER_PAYLOAD, extraData), requestCode);
    }

    /** True when the result is the purchase screen's, which ends the pending purchase flow. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        flagEndAsync();
        String json = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode != Activity.RESULT_OK || json == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        try {
            Purchase purchase = new Purchase(mPurchasingItemType, json, data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
            prefs().edit().putString(purchase.getSku(), json)
                    .putString(purchase.getSku() + ".signature", purchase.getSignature()).apply();
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
        } catch (JSONException e) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
        }
        return true;
    }

    public void queryInventoryAsync(final boolean querySkuDetails, List<String> moreSkus,
            final QueryInventoryFinishedListener listener) {
        flagStartAsync("refresh inventory");
        final List<String> skus = moreSkus == null ? new ArrayList<String>() : new ArrayList<String>(moreSkus);
        mHandler.post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                for (String sku : owned()) {
                    try {
                        inv.mPurchaseMap.put(sku, new Purchase("inapp", prefs().getString(sku, null),
                                prefs().getString(sku + ".signature", null)));
                    } catch (JSONException e) {
                        Log.w(mDebugTag, "Bad owned purchase data for " + sku, e);
                    }
                }
                Map<String, SkuDetails> catalogue = catalogue();
                for (String sku : querySkuDetails ? skus : new ArrayList<String>()) {
                    if (catalogue.containsKey(sku)) inv.mSkuMap.put(sku, catalogue.get(sku));
                }
                flagEndAsync();
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        flagStartAsync("consume");
        mHandler.post(new Runnable() {
            public void run() {
                IabResult result;
                if (owned().contains(purchase.getSku())) {
                    prefs().edit().remove(purchase.getSku()).remove(purchase.getSku() + ".signature").apply();
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } else {
                    result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku());
                }
                flagEndAsync();
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    void flagStartAsync(String operation) {
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation
                    + ") because another async operation (" + mAsyncOperation + ") is in progress.");
        }
        mAsyncOperation = operation;
        mAsyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public void flagEndAsync() {
        logDebug("Ending async operation: " + mAsyncOperation);
        mAsyncOperation = "";
        mAsyncInProgress = false;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(OWNED, Context.MODE_PRIVATE);
    }

    private List<String> owned() {
        List<String> skus = new ArrayList<String>();
        for (String key : prefs().getAll().keySet()) {
            if (!key.endsWith(".signature")) skus.add(key);
        }
        return skus;
    }

    /** The products the store offers, read from the catalogue file on each use. */
    private static Map<String, SkuDetails> catalogue() {
        Map<String, SkuDetails> products = new LinkedHashMap<String, SkuDetails>();
        try (BufferedReader in = new BufferedReader(new FileReader(new File(CATALOGUE)))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t");
                if (line.startsWith("#") || f.length < 4) continue;
                products.put(f[0], new SkuDetails(f[0], f[1], f[2], f[3]));
            }
        } catch (IOException e) {
            Log.w("IabHelper", "No billing catalogue at " + CATALOGUE, e);
        }
        return products;
    }
}
