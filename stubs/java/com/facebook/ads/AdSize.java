package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's banner size: BANNER_HEIGHT_50, full width by 50dp.
 */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
