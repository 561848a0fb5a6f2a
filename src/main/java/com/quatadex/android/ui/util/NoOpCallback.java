package com.quatadex.android.ui.util;

/**
 * Listener that ignores image-loaded events.
 */
class NoOpCallback implements AsyncImageLoader.OnImageLoadedListener {
    final AsyncImageLoader outer;

    NoOpCallback(AsyncImageLoader aThis) {
        outer = aThis;
    }

    @Override
    public void onImageLoaded() {
        // no-op
    }
}
