package com.seltenix.common.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts images on image views; callers are on the UI thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void display(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
