/*
 * Shows the Tapjoy offerwall if it is ready, then calls setTestMode2(false). With weighting on, it
 * walks a copy of the default ad entries in list order and counts the show on the Tapjoy entry
 * that matched. Without weighting, it tries Tapjoy directly and counts nothing.
 */
package com.seltenix.advertisement;

import com.seltenix.advertisement.network.TapjoyAd;
import com.seltenix.util.LogHelper;

import java.util.ArrayList;

final class OfferwallShowTask implements Runnable {
    public void run() {
        LogHelper.Logger.i(OfferwallAd.TAG, "积分广告 start");
        if(Protocol.isUseWeightArithmetic()){
            // The loop works on a copy of the default entries, and the show count is raised on the
            // entry object taken from that copy.
            ArrayList<AdEntry> list = Protocol.getDefaultAdInfosCopy();
            for(int i=0;i<list.size();i++){
                AdEntry adEntry = list.get(i);
                LogHelper.Logger.d(OfferwallAd.TAG, "当前匹配的广告:"+adEntry.getName());
                // Only "Tapjoy" can show an offerwall. Every other name is logged and skipped, and
                // if no Tapjoy entry is ready, nothing is shown.
                switch(adEntry.getName()){
                    case "Tapjoy":
                        LogHelper.Logger.w(OfferwallAd.TAG, "Tapjoy :"+TapjoyAd.getInstance().isOfferwallReady());
                        if (TapjoyAd.getInstance().isOfferwallReady()) {
                            TapjoyAd.getInstance().showOfferwall();
                            adEntry.incrementShowCount();
                            TapjoyAd.getInstance().setTestMode2(false);
                            return;
                        }
                        break;
                    default :
                        LogHelper.Logger.w(OfferwallAd.TAG, "什么都没有");
                        break;
                }
            }
        }else{
            if (TapjoyAd.getInstance().isOfferwallReady()) {
                TapjoyAd.getInstance().showOfferwall();
                TapjoyAd.getInstance().setTestMode2(false);
            } else {
                LogHelper.Logger.d(OfferwallAd.TAG, "ShowVideo error, no ready");
            }
        }
    }
}
