/*
 * Returns the tag fixed at construction for every call, whatever context is passed.
 */
package com.quatadex.android.report;

import android.content.Context;

import com.quatadex.android.util.TagProvider;

public class FixedTagProvider implements TagProvider {

    String tag;

    public FixedTagProvider(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag(Context ctx) {
        return tag;
    }

}
