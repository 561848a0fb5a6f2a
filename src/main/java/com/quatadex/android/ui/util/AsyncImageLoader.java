/*
 * Decodes image files off the main thread with AsyncTask and shows them in one ImageView.
 * loadImage first checks a process-wide bitmap cache keyed by path. On a miss it decodes a
 * thumbnail scaled to the thumbnail dimension resources and caches it. load decodes the full-size
 * image and never reads or writes the cache. Once a non-null bitmap is shown, the current
 * OnImageLoadedListener is called on the main thread.
 */
package com.quatadex.android.ui.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.quatadex.android.AppResources;
import com.quatadex.android.log.Logger;

public class AsyncImageLoader {
    /**
     * Byte budget of the process-wide bitmap cache.
     */
    static final int CACHE_BYTES = 4 * 1024 * 1024;

    PerfTimer timer = new PerfTimer();
    ImageView imageView;
    OnImageLoadedListener listener = new DefaultImageLoadedListener(this);

    public AsyncImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void load(String path) {
        new BitmapLoadTask(false).execute(new String[]{path});
    }

    /**
     * On a cache hit the image is set and the listener notified right away on the calling thread.
     * On a miss a thumbnail task starts instead.
     */
    public void loadImage(String imagePath) {
        Bitmap cachedBitmap = (Bitmap) BitmapMemoryCache.getInstance(CACHE_BYTES).get(imagePath);
        if (cachedBitmap == null) {
            new BitmapLoadTask(true).execute(new String[]{imagePath});
        } else {
            imageView.setImageBitmap(cachedBitmap);
            listener.onImageLoaded();
        }
    }

    /**
     * The listener is replaced for this load and for every later load from this loader, not only
     * for this call.
     */
    public void loadImage(String imagePath, OnImageLoadedListener listener) {
        this.listener = listener;
        loadImage(imagePath);
    }

    public interface OnImageLoadedListener {
        public void onImageLoaded();
    }

    class BitmapLoadTask extends AsyncTask {

        private boolean thumbnail;

        public BitmapLoadTask(boolean thumbnail) {
            this.thumbnail = thumbnail;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeBitmap((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBitmap((Bitmap)result);
        }

        /**
         * Only path[0] is read. On OutOfMemoryError the placeholder drawable is decoded and
         * returned instead, and it is not cached.
         */
        protected Bitmap decodeBitmap(String[] path) {
            Bitmap result = null;
            try {
                if (path[0] != null) {
                    timer.start();
                    Bitmap bitmap = BitmapFactory.decodeFile(path[0]);
                    if (bitmap != null) {
                        if (!thumbnail) {
                            result = bitmap;
                            timer.logElapsed("Big bitmap");
                        } else {
                            // The longer side is scaled to its thumbnail dimension and the other
                            // side keeps the aspect ratio. For example, a 2000x1000 image with a
                            // 200 width gives h = 200 / 2000 * 1000 = 100. Square images take the
                            // height branch.
                            float h, w;
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                w = imageView.getContext().getResources().getDimension(AppResources.Dimen.THUMB_WIDTH);
                                h = w / bitmap.getWidth() * bitmap.getHeight();
                            } else {
                                h = imageView.getContext().getResources().getDimension(AppResources.Dimen.THUMB_HEIGHT);
                                w = h / bitmap.getHeight() * bitmap.getWidth();
                            }
                            result = Bitmap.createScaledBitmap(bitmap, (int) w, (int) h, true);
                            bitmap.recycle();
                            timer.logElapsed("Small bitmap");
                            if (thumbnail) {
                                BitmapMemoryCache.getInstance(CACHE_BYTES).put(path[0], result);
                            }
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                Logger.log("LocalAsyncImageLoader", "Image to big to load " + path[0]);
                result = BitmapFactory.decodeResource(imageView.getResources(), AppResources.Drawables.PLACEHOLDER_IMAGE);
            }
            return result;
        }

        /**
         * This runs on the main thread through onPostExecute. A null result clears the image view
         * and does not call the listener.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            imageView.setImageBitmap(bitmap);
            if (bitmap != null) {
                listener.onImageLoaded();
            }
        }
    }

}
