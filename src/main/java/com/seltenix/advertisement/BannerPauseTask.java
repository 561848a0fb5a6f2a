/*
 * A Runnable whose run does nothing, so posting it changes no state.
 */
package com.seltenix.advertisement;

final class BannerPauseTask implements Runnable {
    @Override
    public void run() {
    }
}
