/*
 * A Runnable whose run does nothing, for callers that need a task with no effect.
 */
package com.quatadex.android.ui.util;

final class EmptyRunnable implements Runnable {
    @Override
    public void run() {
        // no-op
    }
}
