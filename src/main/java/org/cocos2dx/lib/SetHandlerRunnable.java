package org.cocos2dx.lib;

/**
 * Stores the handle that NativeDialog uses later.
 */
final class SetHandlerRunnable implements Runnable {
    final int val$handle;

    SetHandlerRunnable(int i) {
        this.val$handle = i;
    }

    public void run() {
        // Overwrites any handle set earlier.
        NativeDialog.sHandler = this.val$handle;
    }
}
