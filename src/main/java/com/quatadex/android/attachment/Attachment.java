package com.quatadex.android.attachment;

import java.io.File;

/**
 * A screenshot attached to a report: its thumbnail and its full-size file.
 */
public class Attachment {
    private final File thumb;
    private final File full;

    public Attachment(File thumb, File full) {
        this.thumb = thumb;
        this.full = full;
    }

    public File getThumb() {
        return thumb;
    }

    public File getFull() {
        return full;
    }
}
