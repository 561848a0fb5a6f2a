/*
 * Sends one file as a multipart/form-data POST and returns the server's answer as text. post()
 * writes a form head, the file's bytes and a closing tail in fixed-length streaming mode,
 * reporting progress after each chunk. It then reads the whole body when the status is 2xx and
 * throws IOException otherwise. The builder only carries a result listener, which the engine keeps
 * in callback for UploadManager to call alongside each upload's own listener.
 */
package org.cocos2dx.lib.network.upload.core;

import org.cocos2dx.lib.net.http.upload.progress.ProgressListener;
import org.cocos2dx.lib.network.upload.core.callback.UploadResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The HTTP transport of the uploads: one multipart/form-data POST per file, the head params as
 * request headers. Its builder's callback hears every result too.
 */
public class HttpEngine {
    /**
     * May be null when the builder had no callback set; UploadManager checks for that before
     * calling it.
     */
    final UploadResultListener callback;

    public HttpEngine(UploadBuilder builder) {
        this.callback = builder.callback;
    }

    /** Posts the file under the form field "file" and returns the server's answer. */
    String post(Map<String, String> headParams, String boundary, File file, String mimeType, String url,
                ProgressListener progressListener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Head params are set after Content-Type, so an entry with that key replaces the
            // multipart type.
            for (Map.Entry<String, String> entry : headParams.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            byte[] head = ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + (mimeType == null ? "application/octet-stream" : mimeType)
                    + "\r\n\r\n").getBytes("UTF-8");
            byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
            long length = file.length();
            // The exact body length is fixed in advance, so the file must not change size while it
            // is sent; HttpURLConnection throws if the bytes written differ from this total.
            connection.setFixedLengthStreamingMode(head.length + length + tail.length);
            OutputStream out = connection.getOutputStream();
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                out.write(head);
                byte[] buffer = new byte[8192];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    written += n;
                    if (progressListener != null) {
                        // Percent is bytes written over file size, e.g. 4096 of 16384 gives 25; a
                        // size of zero reports 100 instead of dividing by zero.
                        progressListener.onProgress(written, length, length == 0 ? 100 : (int) (written * 100 / length));
                    }
                }
                out.write(tail);
            } finally {
                if (in != null) {
                    in.close();
                }
                out.close();
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 404, ends the call with IOException "HTTP
            // 404", and the body is not read.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream answer = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = answer.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            } finally {
                answer.close();
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static class UploadBuilder {
        UploadResultListener callback;

        public UploadBuilder() {
        }

        public UploadBuilder setCallback(UploadResultListener callback) {
            this.callback = callback;
            return this;
        }
    }
}
