/*
 * A lazily created, process-wide bold AppFont. The first caller's context does the resource copy,
 * and later calls reuse that typeface.
 */
package com.quatadex.android.ui.font;

import android.content.Context;

import com.quatadex.android.AppResources;

public class BoldFont extends AppFont {

    private static BoldFont instance;

    private BoldFont(Context ctx) {
        super(ctx);
    }

    public static BoldFont getInstance(Context ctx) {
        if (instance == null) {
            instance = new BoldFont(ctx);
        }
        return instance;
    }

    @Override
    int getFontResId() {
        return AppResources.Font.BOLD;
    }
}
