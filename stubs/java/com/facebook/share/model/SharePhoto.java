package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/** Stand-in for the Facebook SDK's photo: a web image or a bitmap. */
public final class SharePhoto {
    /**
     * These are public fields here; the Facebook SDK reads them through getImageUrl and getBitmap.
     */
    public final Uri imageUrl;
    public final Bitmap bitmap;

    private SharePhoto(Builder b) {
        imageUrl = b.imageUrl;
        bitmap = b.bitmap;
    }

    public static class Builder {
        private Uri imageUrl;
        private Bitmap bitmap;

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
