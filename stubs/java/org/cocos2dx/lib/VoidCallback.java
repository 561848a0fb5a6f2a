package org.cocos2dx.lib;

/** Stand-in for the engine's no-argument callback (the GL view's size listener). */
public interface VoidCallback {
    void onComplete();
}
