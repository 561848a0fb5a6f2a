/*
 * Bridges cocos2d-x native code to Google Play in-app billing through static entry points that
 * share one IabHelper and a set of static flags and lists. Each entry point first requires
 * bSupported, which only checkPlayServices sets, and a current Cocos2dxActivity. Billing work is
 * posted to the UI thread as Runnable tasks, and "not supported" failures are posted to the GL
 * thread so that native callbacks run there. The expected order is checkPlayServices, then
 * initSdk, then query, pay or restore calls. The host activity must forward its results to
 * onActivityResult, and onDestroy tears the session down.
 */
package com.seltenix.app;

import android.content.Intent;

import com.android.billing.util.IabHelper;
import com.android.billing.util.Purchase;
import com.android.billing.util.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.seltenix.util.LogHelper.Logger;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;

public class GooglePlayHelper {
    private static final int PAY_CANCEL =6;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code that PayRunnable passes to launchPurchaseFlow; the purchase result comes back
     * with it through onActivityResult.
     */
    static final int RC_REQUEST = 10001;
    private static final String TAG = "GooglePlayHelper";
    /**
     * Built by InitSdkRunnable on the UI thread and disposed and nulled by onDestroy; PayRunnable
     * and onActivityResult treat null as "not initialized".
     */
    static IabHelper mHelper;
    /**
     * PayRunnable requires this together with a non-null mHelper before starting a purchase;
     * onDestroy resets it to false.
     */
    static boolean bInit = false;
    /**
     * Written only by checkPlayServices, and onDestroy does not reset it. Until that check
     * succeeds, every gated entry point takes its unsupported branch.
     */
    private static boolean bSupported = false;
    private static boolean isRestore = false;
    /**
     * While true, PayRunnable refuses to pay and reports error -2 through QueryInProgressRunnable.
     */
    static boolean bInQuery = false;
    /**
     * onDestroy clears and nulls both SKU lists, so code that adds to them must cope with null
     * after teardown.
     */
    static List<String> lSkuList = null;
    static List<String> lSkuUnCousableList = null;

    /**
     * Purchases that restorePayment replays; onDestroy does not clear this list.
     */
    static List<Purchase> resotrePucase = new ArrayList<Purchase>();

    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new InventoryListener();

    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new PurchaseFinishedListener();

    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new ConsumeFinishedListener();

    private static native void onNotifySkuDetails(String sku, String price, String title, String des);

    private static native void onVerifyPurchase(String orderId, String packageName, String sku, String purchaseToken, String data);

    static native void onInitError(int errorCode, String message);

    static native void onInitSuccess();

    static native void onIabPurchaseError(int errorCode, String message);

    static native void onQueryInventoryError(int errorCode, String message);

    static native void onQueryInventorySuccess();

    public static native void OnRestorePaymentSuccessCallBack();

    public static native void OnRestorePaymentFailedCallBack(String productId, int errorCode);

    static native void onConsumeSuccess(String sku, String data, String signature);

    static native void onAddQueryProductIDError(int errorCode, String message);
    static native void onConsumeError(int errorCode, String message);

    /**
     * Only ConnectionResult.SUCCESS sets bSupported. Any other code returns false but leaves the
     * flag untouched, so an earlier success stays in effect.
     */
    public static boolean checkPlayServices(Cocos2dxActivity act) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(act);
        if (resultCode == ConnectionResult.SUCCESS) {
            Logger.error(TAG, "This device is supported PlayServices");
            bSupported = true;
            return true;
        }
        Logger.error(TAG, "This device is not supported");
        return false;
    }

    /**
     * With no current activity the call is dropped and no native callback fires. Unsupported
     * devices get InitNotSupportedRunnable on the GL thread instead of setup on the UI thread.
     */
    public static void initSdk() {
        Logger.error(TAG, "initSdk");
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (activity == null) {
            Logger.warning(TAG, "queryPayment sActivity = null");
        } else if (bSupported) {
            Logger.warning(TAG, "queryPayment runOnUiThread");
            activity.runOnUiThread(new InitSdkRunnable(activity));
        } else {
            Logger.error(TAG, "initSdk error, This device is not supported");
            activity.runOnGLThread(new InitNotSupportedRunnable());
        }
    }

    /**
     * Same gating as initSdk: the SKU is handed to AddQueryProductTask on the UI thread, or the
     * unsupported error is reported on the GL thread.
     */
    public static void addQueryProductID(String sku) {
        Cocos2dxActivity mAct = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (mAct == null) {
            Logger.warning(TAG, "addQueryProductID sActivity = null");
        } else if (bSupported) {
            Logger.warning(TAG, "addQueryProductID runOnUiThread");
            mAct.runOnUiThread(new AddQueryProductTask(mAct, sku));
        } else {
            Logger.error(TAG, "addQueryProductID error, This device is not supported");
            mAct.runOnGLThread(new AddQueryProductNotSupportedTask());
        }
    }

    /**
     * Starts an inventory query on the UI thread through QueryInventoryTask. A missing activity
     * drops the call without any callback.
     */
    public static void queryPayment() {
        Cocos2dxActivity mAct = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (mAct == null) {
            Logger.warning(TAG, "queryPayment sActivity = null");
        } else if (bSupported) {
            Logger.warning(TAG, "queryPayment runOnUiThread");
            mAct.runOnUiThread(new QueryInventoryTask(mAct));
        } else {
            Logger.error(TAG, "queryPayment error, This device is not supported");
            mAct.runOnGLThread(new QueryNotSupportedRunnable());
        }
    }

    public static void AddQueryNotConProductID(String sku) {
        Cocos2dxActivity mAct = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        if (mAct == null) {
            Logger.warning(TAG, "AddQueryNotConProductID sActivity = null");
        } else if (bSupported) {
            Logger.warning(TAG, "AddQueryNotConProductID runOnUiThread");
            mAct.runOnUiThread(new AddUnconsumableSkuTask(mAct, sku));
        } else {
            Logger.error(TAG, "AddQueryNotConProductID error, This device is not supported");
            mAct.runOnGLThread(new AddQueryNotSupportedRunnable());
        }
    }

    /**
     * Returns false before initialization or when the helper does not claim the result, so the
     * caller must then handle the result itself.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper == null) {
            return false;
        }
        if (mHelper.handleActivityResult(requestCode, resultCode, data)) {
            Logger.info(TAG, "onActivityResult handled by IABUtil.");
            return true;
        }
        return false;
    }

    /**
     * After this runs, Pay reports "not initialized" until initSdk runs again.
     */
    public static void onDestroy() {
        Logger.info(TAG, "Destroying helper.");
        if (mHelper != null) {
            // dispose is called before the reference is dropped.
            mHelper.dispose();
            mHelper = null;
        }

        if (lSkuList != null) {
            lSkuList.clear();
            lSkuList = null;
        }

        if (lSkuUnCousableList != null) {
            lSkuUnCousableList.clear();
            lSkuUnCousableList = null;
        }
        bInit = false;
        bInQuery = false;
    }

    /**
     * A true result only means the purchase was queued on the UI thread; the outcome arrives later
     * through native callbacks. A false result comes with no callback at all.
     */
    public static boolean Pay(String sku, String data) {
        if (bSupported) {
            Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
            if (activity == null) {
                Logger.warning(TAG, "Pay sActivity = null");
                return false;
            }
            Logger.warning(TAG, "Pay runOnUiThread");
            activity.runOnUiThread(new PayRunnable(sku, data));
        } else {
            Logger.error(TAG, "Pay error, This device is not supported");
            return false;
        }
        return true;
    }

    static void doNotifySkuDetails(SkuDetails details) {
        onNotifySkuDetails(details.getSku(), details.getPrice(), details.getTitle(), details.getDescription());
    }

    /**
     * Arguments map by position: getReceiptData() fills the native purchaseToken parameter and
     * getSignature() fills its data parameter.
     */
    static void doVerifyPurchase(Purchase purchase) {
        Logger.debug(GooglePlayHelper.TAG, "doVerifyPurchase" + purchase.getSku());
        onVerifyPurchase(purchase.getOrderId(), purchase.getPackageName(), purchase.getSku(), purchase.getReceiptData(), purchase.getSignature());
    }

    private static void consumerMyPurchase(String data, String signature, String productId, String sku, String pluginId) {
        try {
            Logger.debug(TAG, "*********************");
            doVerifyPurchaseSuccess(data, signature);
            Logger.debug(TAG, "%%%%%%%%%%%%%%%%%%%%%%%%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds an "inapp" Purchase from the JSON data and signature, then posts VerifyPurchaseTask
     * to the UI thread. Every exception is caught and printed here, so the declared JSONException
     * never reaches the caller, and a failure sends nothing to native code.
     */
    private static void doVerifyPurchaseSuccess(String data, String signature) throws JSONException {
        try {
            if (bSupported) {
                Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
                if (activity == null) {
                    Logger.warning(TAG, "doVerifyPurchaseSuccess sActivity = null");
                } else {
                    Logger.debug(TAG, "Purchase is gas. Starting gas consumption.");
                    Purchase purchase = new Purchase("inapp", data, signature);
                    Logger.debug(TAG, "doVerifyPurchaseSuccess runOnUiThread");
                    activity.runOnUiThread(new VerifyPurchaseTask(purchase, activity));
                }
            } else {
                Logger.error(TAG, "doVerifyPurchaseSuccess error, This device is not supported");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the calling thread and sends each cached purchase to native verification. It then
     * always reports success, even when the list is empty; the failure callback is never called
     * here.
     */
    public static void restorePayment() {
        Logger.info(TAG, "到这了 >>>restorePayment");
        isRestore = true;
        for (Purchase purchase : resotrePucase) {
            Logger.debug(TAG, "4444444444444444444444");

            Logger.debug(TAG, "inventory.getAllPurchases()" + resotrePucase.size());
            doVerifyPurchase(purchase);
        }
        OnRestorePaymentSuccessCallBack();
    }
}
