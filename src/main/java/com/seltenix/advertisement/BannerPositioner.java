/*
 * Rebuilds the shared BannerAd layout params from the left and top margins and the top-or-bottom
 * flag captured at construction. It then hands the container and params to the Admob and AppLovin
 * singletons and to each manager in Protocol.adManagers. Nothing happens while BannerAd.layout is
 * null.
 */
package com.seltenix.advertisement;

import android.widget.RelativeLayout;

import com.seltenix.advertisement.network.AdmobAdManager;
import com.seltenix.advertisement.network.AppLovinAds;
import com.seltenix.advertisement.network.BaseAd;
import com.seltenix.util.LogHelper;

final class BannerPositioner implements Runnable {
    final int left;
    final int top;
    final boolean alignTop;

    BannerPositioner(int left, int top, boolean alignTop) {
        this.left = left;
        this.top = top;
        this.alignTop = alignTop;
    }

    @Override
    public void run() {
        LogHelper.Logger.debug("测试","SetPosition：" + "left:" + this.left + " " + "top:" + this.top + " " + "rule:" + this.alignTop);
        // With no container yet, nothing is stored, so BannerAd.alignTop and layoutParams keep
        // their previous values.
        if (BannerAd.layout != null) {
            // A fresh params object on each run means a rule from an earlier call, such as
            // ALIGN_PARENT_TOP, does not linger after switching to bottom.
            BannerAd.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            BannerAd.alignTop = this.alignTop;
            BannerAd.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);   //水平居中
            BannerAd.layoutParams.addRule(this.alignTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);  //垂直位置设置（顶部或底部）
            // Margins apply on top of the centring and alignment rules; e.g. alignTop=true with
            // top=20 places the banner 20 px below the parent's top edge.
            BannerAd.layoutParams.leftMargin = this.left;   //离左边界多大
            BannerAd.layoutParams.topMargin = this.top;   //离上边界多大
            AdmobAdManager.getInstance().relayoutLowBannerView(BannerAd.layout, BannerAd.layoutParams);    //重新布局Admob的Banner view
            AppLovinAds.getInstance().relayoutHighBannerView(BannerAd.layout, BannerAd.layoutParams);
            // Every registered manager gets the same layout and params, after the two singletons
            // above; relayoutBannerView removes a view that is already attached before adding it again.
            for (BaseAd baseAd : Protocol.adManagers.values()) {
                baseAd.relayoutBannerView(BannerAd.layout, BannerAd.layoutParams);
            }
        }
    }
}
