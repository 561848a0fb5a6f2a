package com.ironsource.mediationsdk;

/**
 * Stand-in for the IronSource SDK's banner size: BANNER, full width by 50dp.
 */
public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize(-1, 50);

    final int width;
    final int height;

    private ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
