package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's banner size: SMART_BANNER, full width by its own
 * height (width and height as layout params).
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
