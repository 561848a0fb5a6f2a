package com.quatadex.android.ui.util;

/**
 * Listener that ignores image-loaded events.
 */
class DefaultImageLoadedListener implements AsyncImageLoader.OnImageLoadedListener {
    final AsyncImageLoader outer;

    DefaultImageLoadedListener(AsyncImageLoader aThis) {
        outer = aThis;
    }

    @Override
    public void onImageLoaded() {
        // no-op
    }
}
