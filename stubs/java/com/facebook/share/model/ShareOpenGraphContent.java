package com.facebook.share.model;

/** Stand-in for the Facebook SDK's Open Graph content. */
public final class ShareOpenGraphContent extends ShareContent {
    /**
     * These are public fields here; the Facebook SDK reads them through getPreviewPropertyName and
     * getAction.
     */
    public final String previewPropertyName;
    public final ShareOpenGraphAction action;

    private ShareOpenGraphContent(Builder b) {
        previewPropertyName = b.previewPropertyName;
        action = b.action;
    }

    public static class Builder {
        private String previewPropertyName;
        private ShareOpenGraphAction action;

        public Builder setPreviewPropertyName(String name) {
            previewPropertyName = name;
            return this;
        }

        public Builder setAction(ShareOpenGraphAction action) {
            this.action = action;
            return this;
        }

        public ShareOpenGraphContent build() {
            return new ShareOpenGraphContent(this);
        }
    }
}
