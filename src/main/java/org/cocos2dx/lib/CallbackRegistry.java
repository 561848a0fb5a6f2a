package org.cocos2dx.lib;

/**
 * Contract for registering StringCallback receivers and for notifying them.
 */
public interface CallbackRegistry {
    void addCallback(StringCallback callback);

    void setCallback(StringCallback callback);

    void notifyCallbacks();
}
