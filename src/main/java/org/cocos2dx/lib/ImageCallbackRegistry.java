package org.cocos2dx.lib;

/**
 * Contract for registering StringCallback receivers and for cancelling them.
 */
public interface ImageCallbackRegistry {
    void addCallback(StringCallback callback);

    void setCallback(StringCallback callback);

    void cancel();
}
