/*
 * Loads a typeface from a raw resource that each subclass picks. The constructor copies the
 * resource into a cache-directory file named after the resource id and builds the Typeface from
 * that file. Any IOException is swallowed, which leaves typeface null, and applyTo then passes
 * that null on to the view.
 */
package com.quatadex.android.ui.font;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class AppFont {

    public Typeface typeface;

    public AppFont(Context ctx) {
        final InputStream in = ctx.getResources().openRawResource(getFontResId());
        final File tempFile = new File(ctx.getCacheDir(), "font" + getFontResId());

        try {
            final byte[] buffer = new byte[in.available()];
            final BufferedOutputStream out = new BufferedOutputStream(
                    new FileOutputStream(tempFile));

            try {
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
            typeface = Typeface.createFromFile(tempFile);
        } catch (IOException ignored) {
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Called from the superclass constructor, so an override must not depend on its own subclass's
     * fields, which are not yet initialized at that point.
     */
    abstract int getFontResId();

    public void applyTo(TextView textView) {
        textView.setTypeface(typeface);
    }
}
