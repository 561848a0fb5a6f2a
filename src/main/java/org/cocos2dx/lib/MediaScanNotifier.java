/*
 * Asks the media scanner to index one file. The constructor connects, the connected callback scans
 * the file's absolute path, and the completion callback disconnects.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanNotifier implements MediaScannerConnection.MediaScannerConnectionClient {

    private MediaScannerConnection connection;
    private File file;

    public MediaScanNotifier(Context context, File file) {
        this.file = file;
        this.connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file name.
        connection.scanFile(file.getAbsolutePath(), null);

    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
