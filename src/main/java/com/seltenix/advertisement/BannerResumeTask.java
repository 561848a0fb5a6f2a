/*
 * Posted by BannerAd.Resume; run() does nothing.
 */
package com.seltenix.advertisement;

final class BannerResumeTask implements Runnable {
    @Override
    public void run() {
    }   
}
