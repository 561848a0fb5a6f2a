package com.seltenix.common.image.bitmap;

import android.graphics.Bitmap;

public class ImageUtils {
    /** A copy scaled by factor on both sides (e.g. the screen density), at least 1x1. */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
