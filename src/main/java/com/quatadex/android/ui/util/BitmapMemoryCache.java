/*
 * Holds bitmaps keyed by URL in an LRU cache whose limit is total bitmap bytes rather than entry
 * count.
 */
package com.quatadex.android.ui.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.LruCache;

@SuppressLint("NewApi")
public class BitmapMemoryCache extends LruCache {

    private static BitmapMemoryCache instance;

    private BitmapMemoryCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Lazy singleton: maxsize counts only on the first call and later values are ignored. The
     * check is not synchronized.
     */
    public static BitmapMemoryCache getInstance(int maxsize) {
        if (instance == null) {
            instance = new BitmapMemoryCache(maxsize);
        }
        return instance;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        return sizeOfBitmap((String) key, (Bitmap) value);
    }

    /**
     * Size of the bitmap in bytes.
     */
    protected int sizeOfBitmap(String key, Bitmap value) {
        // For example, a 100x50 ARGB_8888 bitmap has 400 row bytes, so it counts as 400*50 =
        // 20000.
        return value.getRowBytes() * value.getHeight();
    }
}
