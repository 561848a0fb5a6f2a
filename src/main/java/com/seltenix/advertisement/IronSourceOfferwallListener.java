/*
 * Relays IronSource offerwall callbacks to the Cocos2dx C++ side as custom events tagged
 * "IronSource" and records each one as a Umeng event. OfferwallAd.loaded links the callbacks:
 * opening the wall sets it, and credits are processed only while it is true. Closing the wall
 * requests a credit query and then releases the offerwall. A failed show also releases it.
 */
package com.seltenix.advertisement;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.seltenix.util.LogHelper;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

final class IronSourceOfferwallListener implements OfferwallListener {

    /**
     * 该回调函数提供Offerwall是否可用这一状态的信息。
     */
    @Override
    public void onOfferwallAvailable(boolean isAvailable) {
        // An unavailable wall is only logged, so the C++ side hears nothing until the wall becomes
        // available.
        if (isAvailable) {
            UMMobclickController.event("A_Ionsource_OfferwallAd_onAdLoaded", null);
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdReceive", "IronSource");
        }else {
            LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallAvailable isAvailable " + isAvailable);
        }
    }

    /**
     * 该回调函数表示Offerwall已经显示成功
     */
    @Override
    public void onOfferwallOpened() {
        LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallOpened  ");
        // This flag allows credits to be processed in onOfferwallAdCredited, so credits reported
        // before the wall is opened are not awarded.
        OfferwallAd.loaded = true;
        UMMobclickController.event("A_Ironsouce_OfferwallAd_onAdOpened", null);
        Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdDisplayed", "IronSource");


    }

    /**
     * 当Offerwall显示失败时，会触发这一回调函数，并通知IronSourceError。
     */
    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        try {
            LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallShowFailed  error" + ironSourceError.getErrorMessage());
           UMMobclickController.event("A_Ironsource_OfferwallAd_onAdLoadError", ""+ironSourceError.getErrorCode());
            // The IronSource error code is passed to C++ so the game can react to the specific
            // failure.
            Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdLoadFail", "IronSource", ironSourceError.getErrorCode());
            // Releasing inside the try means an exception from the logging or events above also
            // skips the release.
            OfferwallAd.release();

        }catch (Exception e){
            e.printStackTrace();
            LogHelper.Logger.info(OfferwallAd.TAG,e.getMessage());
        }
    }

    /**
     * 每当用户在Offerwall里任务完成即触发这一回调函数。当中，可获知关于金币总数及已获金币增加值的信息
     */
    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallAdCredited  credits " + credits + "totalCredits " + totalCredits + " totalCreditsFlag " + totalCreditsFlag);
        // When the wall was not opened, no credits are awarded and false is returned to the SDK.
        // The assignment keeps loaded false.
        if (!OfferwallAd.loaded) {
            OfferwallAd.loaded = false;
        } else {
            // The stored total is the highest credit total already processed, so only growth is
            // awarded. For example, with 50 stored a report of 70 goes on to verification, while a
            // report of 50 is only logged.
            int savedCheckNum = Cocos2dxHelper.getIntegerForKey("totalOfferwallIronsource", 0);
            if (totalCredits > savedCheckNum) {
                OfferwallAd.verifyAndAwardCredits(credits, totalCredits, savedCheckNum, "OfferwallChecknumIronsource", "totalOfferwallIronsource", "IronSource");
            } else {
                LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallAdCredited  获取的总积分没有大于本地存储  本地存储 " + savedCheckNum);
            }
            // True is returned whenever the wall was opened, even when the total did not grow and
            // nothing was awarded.
            return true;
        }
        return false;
    }

    /**
     * 该回调函数提供已获金币数量查询失败时的信息。
     */
    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError ironSourceError) {
        LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onGetOfferwallCreditsFailed error " + ironSourceError.getErrorMessage());
        UMMobclickController.event("A_Ironsource_OfferwallAd_onAdGetOfferwallCreditsFailed", null);

    }

    @Override
    public void onOfferwallClosed() {
        LogHelper.Logger.info(OfferwallAd.TAG, "Ironsource onOfferwallClosed ");
        // This asks IronSource for the current credits, and the answer comes back through
        // onOfferwallAdCredited or onGetOfferwallCreditsFailed.
        IronSource.getOfferwallCredits();
        Cocos2dxHelper.sendCustomEventToCpp("onOfferwallAdHidden", "IronSource");
        UMMobclickController.event("A_Ironsource_OfferwallAd_onAdClosed", null);
        LogHelper.Logger.warn(OfferwallAd.TAG, "Offerwall close");
        OfferwallAd.release();
    }
}
