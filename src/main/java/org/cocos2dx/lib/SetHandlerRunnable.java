/*
 * Stores an integer handle in NativeDialog's shared static when run, replacing any earlier value.
 */
package org.cocos2dx.lib;

final class SetHandlerRunnable implements Runnable {
    final int handle;

    SetHandlerRunnable(int handle) {
        this.handle = handle;
    }

    public void run() {
        NativeDialog.sHandler = this.handle;
    }
}
