package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Umeng share's image: a web address or a bitmap. A bitmap is written to a PNG file
 * in the app's cache, which the share hands to the platform.
 */
public class UMImage {
    private final Context context;
    private final String url;
    private final Bitmap bitmap;
    private File file;

    public UMImage(Context context, String url) {
        this.context = context;
        this.url = url;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.url = null;
        this.bitmap = bitmap;
    }

    /** The image as a file, null for a web image or when the file cannot be written. */
    public File asFileImage() {
        if (file == null && bitmap != null) {
            File out = new File(context.getCacheDir(), "umeng_share_" + System.identityHashCode(bitmap) + ".png");
            try (OutputStream os = new FileOutputStream(out)) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    file = out;
                }
            } catch (IOException e) {
                return null;
            }
        }
        return file;
    }

    /** Where the platform reads the image: the web address, or the file written from the bitmap. */
    public Uri asUri() {
        if (url != null) {
            return Uri.parse(url);
        }
        File f = asFileImage();
        return f == null ? null : Uri.fromFile(f);
    }
}
