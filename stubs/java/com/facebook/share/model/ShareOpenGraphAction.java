package com.facebook.share.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Facebook SDK's Open Graph action: its type and the objects it acts on. */
public final class ShareOpenGraphAction {
    /**
     * This is a public field here; the Facebook SDK reads the type through getActionType.
     */
    public final String actionType;
    public final Map<String, ShareOpenGraphObject> objects;

    private ShareOpenGraphAction(Builder b) {
        actionType = b.actionType;
        objects = b.objects;
    }

    public static class Builder {
        private String actionType;
        private final Map<String, ShareOpenGraphObject> objects = new HashMap<String, ShareOpenGraphObject>();

        public Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder putObject(String key, ShareOpenGraphObject object) {
            objects.put(key, object);
            return this;
        }

        public ShareOpenGraphAction build() {
            return new ShareOpenGraphAction(this);
        }
    }
}
