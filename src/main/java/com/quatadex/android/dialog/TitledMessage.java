package com.quatadex.android.dialog;

public interface TitledMessage {
    /**
     * Shared default instance for callers that need a TitledMessage target.
     */
    TitledMessage EMPTY = new EmptyTitledMessage();

    void setTitleAndMessage(CharSequence title, CharSequence message);
}
