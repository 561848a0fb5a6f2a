/*
 * Supplies a string tag computed with access to a Context.
 */
package com.quatadex.android.util;

import android.content.Context;

public interface TagProvider {
    String getTag(Context ctx);
}
