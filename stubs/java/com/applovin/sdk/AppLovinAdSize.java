package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad view size: BANNER, full width by 50dp.
 */
public final class AppLovinAdSize {
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(-1, 50);

    /** Width and height in dp; -1 is the parent's width. */
    final int width;
    final int height;

    private AppLovinAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
