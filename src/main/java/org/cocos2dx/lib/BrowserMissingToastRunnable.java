/*
 * Shows a long toast on the held context when run, so that context must still be usable at that
 * point.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.Toast;

final class BrowserMissingToastRunnable implements Runnable {
    final Context context;

    BrowserMissingToastRunnable(Context context) {
        this.context = context;
    }

    public void run() {
        Toast.makeText(this.context, "You don't have to install the browser !!!", Toast.LENGTH_LONG).show();
    }
}
