/*
 * get, post and download each queue one task on the fixed pool. The task calls open, which sends
 * any body, reads the status and throws StatusException for a non-2xx code. copy then streams the
 * answer into memory or into a file. The outcome is posted to mainHandler, so callbacks run on the
 * main looper in the order the tasks finish. Only IOException and its subclasses are turned into a
 * failure callback.
 */
package com.seltenix.common.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Asynchronous HTTP over HttpURLConnection. Requests run on at most maxConnections threads; every
 * answer reaches its callback on the main thread. A status outside 2xx is a failure with that
 * status as errorNo; an I/O error is a failure with errorNo 0.
 */
public class HttpClient {
    /**
     * Applies separately to connecting and to each read, so a long download can take well over 10
     * s in total.
     */
    private static final int TIMEOUT_MS = 10000;
    private final ExecutorService executor;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread called get, post
     * or download.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public HttpClient(HttpConfig config) {
        // maxConnections must be at least 1, or newFixedThreadPool throws
        // IllegalArgumentException; with the default of 1, requests run one after another in the
        // order queued.
        executor = Executors.newFixedThreadPool(config.maxConnections, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "HttpClient");
                // Daemon threads do not keep the process alive, and the executor is never shut
                // down.
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public void get(String url, StringCallback callback) {
        request("GET", url, null, callback);
    }

    public void post(String url, RequestParams params, StringCallback callback) {
        // params must not be null; with no params the body is "", which still counts as a body, so
        // the POST is sent with output enabled and the form content type.
        request("POST", url, params.toString(), callback);
    }

    public void download(final String url, final String target, final FileCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open("GET", url, null);
                    // FileOutputStream overwrites an existing file, and a missing parent directory
                    // raises FileNotFoundException, which arrives as onPreloadError with errorNo
                    // 0.
                    final File file = new File(target);
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        copy(in, out);
                    } finally {
                        // The file is closed before the success callback is posted, so
                        // onPreloadFile sees the complete content.
                        out.close();
                        in.close();
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPreloadFile(file);
                        }
                    });
                } catch (final IOException e) {
                    // A 404 answer gives errorNo 404; a timeout or a refused connection gives 0.
                    final int status = e instanceof StatusException ? ((StatusException) e).status : 0;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onPreloadError(e, status, e.getMessage());
                        }
                    });
                } finally {
                    if (connection != null) {
                        // Runs after the callback has been posted, not after it has run on the
                        // main thread.
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void request(final String method, final String url, final String body, final StringCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = open(method, url, body);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    InputStream in = connection.getInputStream();
                    try {
                        copy(in, bytes);
                    } finally {
                        in.close();
                    }
                    // The body is decoded as UTF-8 whatever charset the server declares.
                    final String result = bytes.toString("UTF-8");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (final IOException e) {
                    final int status = e instanceof StatusException ? ((StatusException) e).status : 0;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e, status, e.getMessage());
                        }
                    });
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static HttpURLConnection open(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setRequestMethod(method);
        // A non-null body switches the request to output, so get, which passes null, never writes
        // one.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        }
        // Blocks until the status line arrives; checking it here lets the error carry the status,
        // since getInputStream would throw without it for codes of 400 and above.
        int status = connection.getResponseCode();
        // Redirects HttpURLConnection does not follow itself, such as 304 or a change of protocol,
        // also end up here as failures.
        if (status < 200 || status >= 300) {
            // The message reads "HTTP 404 Not Found for " followed by the URL.
            throw new StatusException(status, "HTTP " + status + " " + connection.getResponseMessage() + " for " + url);
        }
        return connection;
    }

    /**
     * An IOException subclass, so the single catch in each task handles both status and network
     * failures.
     */
    private static class StatusException extends IOException {
        final int status;

        StatusException(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read may return fewer bytes than the 8192-byte buffer holds; only the first n are
        // written, and -1 marks the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
