/*
 * Declares three no-argument hooks for an ad failing, showing and closing.
 */
package com.seltenix.adpush;

public interface AdCallback {
    public void onFailed();

    public void onShow();

    public void onClose();
}
