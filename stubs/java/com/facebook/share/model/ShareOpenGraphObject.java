package com.facebook.share.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK's Open Graph object: named strings and photos. */
public final class ShareOpenGraphObject {
    /**
     * This is a public map here; the Facebook SDK reads values through typed getters such as
     * getString.
     */
    public final Map<String, Object> values;

    private ShareOpenGraphObject(Builder b) {
        values = b.values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        public Builder putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Builder putPhoto(String key, SharePhoto photo) {
            values.put(key, photo);
            return this;
        }

        public ShareOpenGraphObject build() {
            return new ShareOpenGraphObject(this);
        }
    }
}
