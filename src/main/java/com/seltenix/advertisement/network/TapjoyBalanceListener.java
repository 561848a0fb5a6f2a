/*
 * Handles Tapjoy currency-balance responses for a TapjoyAd host. A response is acted on only while
 * the host's videoLoading flag is set. It then compares the reported total with the last total
 * stored under "totalOfferwallTapjoy", hands any increase to OfferwallAd.verifyAndAwardCredits,
 * and logs and records an analytics event. Failures are only logged and recorded.
 */
package com.seltenix.advertisement.network;

import com.seltenix.advertisement.OfferwallAd;
import com.seltenix.util.LogHelper;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.umeng.analytics.UMMobclickController;

import org.cocos2dx.lib.Cocos2dxHelper;

class TapjoyBalanceListener implements TJGetCurrencyBalanceListener{
    final TapjoyAd host;
    TapjoyBalanceListener(TapjoyAd host_)
    {
        host = host_;
    }
    @Override
    public void onGetCurrencyBalanceResponse(String s, int i) {
        // When videoLoading is false, this branch writes false again, so the response changes
        // nothing. The other branch leaves videoLoading unchanged.
        if(!host.videoLoading)
        {
            host.videoLoading = false;
        }
        else
        {
            // Tapjoy reports a cumulative balance, and the stored total starts at 0 when it has
            // never been saved.
            int last = Cocos2dxHelper.getIntegerForKey("totalOfferwallTapjoy",0);//上次取的积分总数
            // For example, with 120 stored and 150 reported, both numbers go to the award call.
            // With 120 or less reported, nothing is awarded.
            if(i>last)//发奖
            {
                OfferwallAd.verifyAndAwardCredits(host.retryCount4,i,last,"OfferwallChecknumTapjoy","totalOfferwallTapjoy", host.networkName);
            }else {
                LogHelper.Logger.info(host.TAG, "Ironsource onOfferwallAdCredited  获取的总积分没有大于native " + last);
            }


            LogHelper.Logger.error(host.TAG,"onGetCurrencyBalanceResponse s " + s + " i " + i);
            UMMobclickController.event("I_Tapjoy_VideoAd_onGetCurrencyBalanceResponse", s);
        }

    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String s) {
        LogHelper.Logger.error(host.TAG,"onGetCurrencyBalanceResponseFailure s " + s);
        UMMobclickController.event("I_Tapjoy_VideoAd_onGetCurrencyBalanceResponseFailure",s);
    }
}
