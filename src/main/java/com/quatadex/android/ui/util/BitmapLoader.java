/*
 * Delivers bitmaps by URL from a shared memory cache, downloading on a cache miss. A hit calls the
 * callback at once on the calling thread. A miss queues a UrlBitmapLoader on a pool of three
 * threads, which caches the result and posts the callback back.
 */
package com.quatadex.android.ui.util;

import android.graphics.Bitmap;

import com.quatadex.android.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public class BitmapLoader {

    private static final String LOG_TAG = BitmapLoader.class.getSimpleName();
    /**
     * At most three downloads run at the same time; further requests wait in the pool's queue.
     */
    ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * The cache is a process-wide singleton, so its byte limit is fixed by whichever caller
     * obtains it first.
     */
    BitmapMemoryCache cache = BitmapMemoryCache.getInstance(AsyncImageLoader.CACHE_BYTES);

    void enqueueDownload(String url, LoadCallback callback) {
        try {
            // After shutdown the executor rejects new tasks, so the request is only logged and its
            // callback never runs.
            executor.execute(new UrlBitmapLoader(url, callback, this.cache));
        } catch (RejectedExecutionException e) {
            Logger.warn(LOG_TAG, "Executor was unable to complete a task.");
        }
    }

    public void shutdown() {
        executor.shutdownNow();
        // Clears the shared cache for every other user of the singleton as well.
        this.cache.evictAll();
    }

    public void load(String imageUrl, LoadCallback callback) {
        Bitmap bitmap = (Bitmap) cache.get(imageUrl);
        if (bitmap != null) {
            callback.onBitmapLoaded(bitmap, imageUrl);
        } else {
            enqueueDownload(imageUrl, callback);
        }
    }

    public interface LoadCallback {
        public void onBitmapLoaded(Bitmap bmp, String url);
    }
}
