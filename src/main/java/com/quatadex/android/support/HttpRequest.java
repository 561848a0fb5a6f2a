/*
 * Runs a single upload over a given connection. Subclasses configure the connection, write the
 * body and read the reply, while execute fixes the order of those steps. The copy helpers move
 * data in chunks of 4096 chars or 8192 bytes.
 */
package com.quatadex.android.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * One request over a connection: configure it, write the body to outputStream, read the reply.
 */
abstract class HttpRequest {

    protected final URLConnection connection;
    protected OutputStream outputStream;

    HttpRequest(URLConnection connection) {
        this.connection = connection;
    }

    public abstract void configureConnection();

    public abstract void writeFileBody() throws IOException;

    public abstract boolean isHttpConnection();

    public abstract String getResponseBody() throws IOException;

    /**
     * Runs the request and returns the reply's body; the connection is closed afterwards.
     */
    public String execute() throws IOException {
        configureConnection();
        try {
            // configureConnection runs first because output settings must be made before the
            // output stream opens. Closing the stream ends the body before the reply is read.
            outputStream = connection.getOutputStream();
            writeFileBody();
            outputStream.close();
            return getResponseBody();
        } finally {
            // HTTP connections are disconnected whether the reply was read or an IOException was
            // thrown.
            if (isHttpConnection()) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    protected void copy(Reader in, Writer out) throws IOException {
        char[] buffer = new char[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // Unlike the byte version, this copy closes its input once reading ends.
        in.close();
    }

    protected void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
