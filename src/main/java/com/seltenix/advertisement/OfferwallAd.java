/*
 * Static offerwall control built on Tapjoy, with an IronSource listener registered at init.
 * initOfferwall registers that listener and posts Tapjoy init to the UI thread. loadOfferwall
 * waits loadDelay, then posts the Tapjoy load to the UI thread. Readiness and display go through
 * Tapjoy only. Credit handling keeps a running total per key together with an MD5 checksum of that
 * total in Cocos2dx storage, and sends the newly earned amount to the C++ side.
 */
package com.seltenix.advertisement;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.seltenix.advertisement.network.TapjoyAd;
import com.seltenix.util.LogHelper;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * Offerwall ad manager.
 */
public class OfferwallAd {
    static String TAG = OfferwallAd.class.getName();
    static boolean loaded = false;
    /**
     * Delay handed to Protocol.runDelayed before OfferwallLoadTask runs.
     */
    private static int loadDelay = 5000;

    public static void initOfferwall() {
        LogHelper.Logger.d(TAG ,"init OfferwallAd");
        IronSource.setOfferwallListener(offerwallListener);
        Protocol.runOnUiThread(new TapjoyInitTask());
    }
    public static void loadOfferwall(){
        Protocol.runDelayed(new OfferwallLoadTask(), loadDelay);
    }


    /**
     * Static initializers finish before any static method can run, so this listener is already set
     * when initOfferwall passes it to IronSource.
     */
    private static OfferwallListener offerwallListener = new IronSourceOfferwallListener();

     /**
     * load tapjoy ad.
     */
    static void loadTapjoyOfferwall() {
        LogHelper.Logger.i(TAG , "loadTapjoyOfferwall wait");
        Protocol.runOnUiThread(new LoadTapjoyOfferwallTask());
    }

    static void release() {

    }

    /**
     * show offerwall
     */
    public static void showOfferwall() {
        LogHelper.Logger.i(TAG,"显示积分广告");
        Protocol.runOnUiThread(new OfferwallShowTask());
    }

    /**
     * Both Tapjoy checks must pass, so a ready offerwall that is not available still reports
     * false.
     */
    public static boolean isOfferwallReady() {
        boolean isReady = false;
        // Both isOfferwallReady and isAvailable must hold for the offerwall to count as ready.
        if (TapjoyAd.getInstance().isOfferwallReady() && TapjoyAd.getInstance().isAvailable()) {
            LogHelper.Logger.d(TAG, "Tapjoy积分广告加载完成,可以显示");
            isReady = true;
        }else {
            LogHelper.Logger.d(TAG, "Tapjoy积分广告未加载完成");
        }
        return isReady;
    }

    public static void stop() {
    }

    public static void resume() {
    }

    public static void destroy() {
    }

    /**
     * tempToatlOfferwall is the previously saved total, and zero means none is saved yet. Zero
     * saves totalCredits and awards reward directly; any other value awards only the difference
     * between the totals.
     */
    public static void verifyAndAwardCredits(final int reward,final int totalCredits,final int tempToatlOfferwall, final String key, final String totalKey, final String rewardTag) {
        try {
            if (tempToatlOfferwall==0){
                saveCreditsAndReward(reward,totalCredits,key,totalKey,rewardTag);
            }else {
                LogHelper.Logger.i(TAG," onOfferwallAdCredited  temp "+tempToatlOfferwall);
                // The stored checksum must belong to the previously saved total
                if (Cocos2dxHelper.getStringForKey(key, "").equals(ApplicationInfo.md5("jiami@#$" + tempToatlOfferwall + "#$%"))) {
                    LogHelper.Logger.i(TAG," onOfferwallAdCredited  校验成功 ");
                    // A new total below the saved one leaves storage untouched and sends no event.
                    if (totalCredits >= tempToatlOfferwall) {
                        LogHelper.Logger.i(TAG," onOfferwallAdCredited  totalCredits>=tempToatlOfferwall ");
                        Cocos2dxHelper.setIntegerForKey(totalKey, totalCredits);
                        Cocos2dxHelper.setStringForKey(key, ApplicationInfo.md5("jiami@#$" + totalCredits + "#$%"));
                        // Worked example: a saved total of 100 and a new total of 130 store 130
                        // and send a reward of 30; the reward argument is not used on this path.
                        int tempCredits=totalCredits-tempToatlOfferwall;
                        LogHelper.Logger.i(TAG," onOfferwallAdCredited  tempCredits "+tempCredits);
                        Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdReward", rewardTag, tempCredits);
                    }
                } else {
                    LogHelper.Logger.i(TAG," onOfferwallAdCredited  校验码不匹配 ");
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so the caller never learns whether the credit
            // was saved.
            e.printStackTrace();
            LogHelper.Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Writes the checksum and then the total, so a later verifyAndAwardCredits call can check this
     * total; the event is sent only for a positive reward.
     */
    public static void saveCreditsAndReward(final int reward,final int totalCredits, final String key,final String totalKey, final String rewardTag) {
        Cocos2dxHelper.setStringForKey(key, ApplicationInfo.md5("jiami@#$" + totalCredits + "#$%"));
        Cocos2dxHelper.setIntegerForKey(totalKey, totalCredits);
        if (reward>0)
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdReward", rewardTag, reward);
    }
}
