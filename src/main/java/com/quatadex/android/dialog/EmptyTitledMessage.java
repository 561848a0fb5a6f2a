package com.quatadex.android.dialog;

/**
 * Null object for TitledMessage: every title and message is ignored.
 */
final class EmptyTitledMessage implements TitledMessage {
    @Override
    public void setTitleAndMessage(final CharSequence title, final CharSequence message) {
        // No-op
    }
}
