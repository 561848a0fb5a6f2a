/*
 * A lazily created, shared AppFont for the regular face. getInstance reuses the first instance,
 * but the public constructor also lets callers build extra copies, and each one repeats the file
 * copy.
 */
package com.quatadex.android.ui.font;

import android.content.Context;

import com.quatadex.android.AppResources;

public class RegularFont extends AppFont {

    private static RegularFont instance;

    public RegularFont(Context ctx) {
        super(ctx);
    }

    public static RegularFont getInstance(Context ctx) {
        if (instance == null) {
            instance = new RegularFont(ctx);
        }
        return instance;
    }

    @Override
    int getFontResId() {
        return AppResources.Font.REGULAR;
    }
}
