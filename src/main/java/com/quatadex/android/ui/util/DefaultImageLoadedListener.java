/*
 * A listener with no reaction to loaded images; it only keeps the loader it was created with.
 */
package com.quatadex.android.ui.util;

/**
 * Listener that ignores image-loaded events.
 */
class DefaultImageLoadedListener implements AsyncImageLoader.OnImageLoadedListener {
    final AsyncImageLoader loader;

    DefaultImageLoadedListener(AsyncImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onImageLoaded() {
        // no-op
    }
}
