/*
 * Downloads and decodes one bitmap on a pool thread, caches it on success and posts the callback
 * to the handler built in the constructor. The constructor runs in BitmapLoader.enqueueDownload on
 * the thread that called load. That thread therefore needs a Looper, and the callback runs on it.
 */
package com.quatadex.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class UrlBitmapLoader implements Runnable {
    Handler handler;
    final String url;
    final BitmapLoader.LoadCallback callback;
    final BitmapMemoryCache cache;

    public UrlBitmapLoader(String url, BitmapLoader.LoadCallback callback, BitmapMemoryCache cache) {
        // new Handler() binds to the constructing thread's Looper, not the pool thread that later
        // runs this task.
        this.handler = new Handler();
        this.url = url;
        this.callback = callback;
        this.cache = cache;
    }

    /**
     * Captures the bitmap, URL and callback so the delivery can run later on the handler's thread.
     */
    static Runnable createDeliveryTask(final Bitmap bitmap, final String url, final BitmapLoader.LoadCallback callback) {
        return new Runnable() {
            @Override
            public void run() {
                callback.onBitmapLoaded(bitmap, url);
            }
        };
    }

    /**
     * Returns null on a malformed URL, an I/O error, no content or data that does not decode. The
     * stream is always closed in finally.
     */
    Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        InputStream content = null;

        try {
            URL bUrl = new URL(url);
            content = (InputStream) bUrl.getContent();
            if (content != null) {
                bitmap = BitmapFactory.decodeStream(content);
            }
        } catch (MalformedURLException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } finally {
            if (content != null) {
                try {
                    content.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        return bitmap;
    }

    @Override
    public void run() {
        Bitmap bitmap = loadAndCache(url);
        // The callback is posted even when the bitmap is null, so callbacks must handle a failed
        // download.
        handler.post(createDeliveryTask(bitmap, url, callback));
    }

    Bitmap loadAndCache(String url) {
        Bitmap bitmap = downloadBitmap(url);
        // Failures are not cached, so a later load of the same URL tries the download again.
        if (bitmap != null) {
            this.cache.put(url, bitmap);
        }
        return bitmap;
    }
}
