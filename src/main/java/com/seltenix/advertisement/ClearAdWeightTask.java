/*
 * Runnable that resets four of Protocol's ad info lists (secondary, banner, default and video) and
 * then calls Protocol.resetAdLoading.
 */
package com.seltenix.advertisement;

final class ClearAdWeightTask implements Runnable {
    @Override
    public void run() {
        Protocol.resetAdInfoList(Protocol.secondaryAdInfoList);
        Protocol.resetAdInfoList(Protocol.bannerAdInfoList);
        Protocol.resetAdInfoList(Protocol.defaultAdInfoList);
        Protocol.resetAdInfoList(Protocol.videoAdInfoList);
        Protocol.resetAdLoading();
    }
}
