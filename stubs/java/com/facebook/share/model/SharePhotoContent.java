package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's photo content. */
public final class SharePhotoContent extends ShareContent {
    /**
     * This is a public field here; the Facebook SDK reads it through getPhotos.
     */
    public final List<SharePhoto> photos;

    private SharePhotoContent(Builder b) {
        photos = b.photos;
    }

    public static class Builder {
        private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

        public Builder addPhoto(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(this);
        }
    }
}
