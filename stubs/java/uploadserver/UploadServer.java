package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the crash-log upload server that the string resource uploadUrl names (the maker's
 * server is not here). It listens on 127.0.0.1 at the URL's port (stubs/hosts maps its host
 * here). POST /upload with a multipart/form-data body: the first part's file is kept with the
 * request's headers in received(), and the answer is "ok".
 */
public class UploadServer {
    public static final int PORT = 8090;
    private final HttpServer server;
    private final List<Upload> received = Collections.synchronizedList(new ArrayList<Upload>());

    /** One received upload: its file name, its bytes and the request headers (lower-case names). */
    public static class Upload {
        public final String fileName;
        public final byte[] content;
        public final Map<String, String> headers;

        Upload(String fileName, byte[] content, Map<String, String> headers) {
            this.fileName = fileName;
            this.content = content;
            this.headers = headers;
        }
    }

    public UploadServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Upload> received() {
        return received;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (!"POST".equals(exchange.getRequestMethod()) || at < 0) {
            send(exchange, 400, "bad request");
            return;
        }
        byte[] body = readAll(exchange.getRequestBody());
        // ISO-8859-1 keeps one char per byte, so offsets in the text are offsets in the body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + "boundary=".length());
        int partStart = text.indexOf(boundary);
        int headEnd = text.indexOf("\r\n\r\n", partStart);
        int partEnd = text.indexOf("\r\n" + boundary, headEnd);
        if (partStart < 0 || headEnd < 0 || partEnd < 0) {
            send(exchange, 400, "bad multipart body");
            return;
        }
        String head = text.substring(partStart, headEnd);
        int nameAt = head.indexOf("filename=\"");
        String fileName = nameAt < 0 ? "" : head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
        byte[] content = new byte[partEnd - headEnd - 4];
        System.arraycopy(body, headEnd + 4, content, 0, content.length);
        Map<String, String> headers = new TreeMap<String, String>();
        for (Map.Entry<String, List<String>> entry : exchange.getRequestHeaders().entrySet()) {
            headers.put(entry.getKey().toLowerCase(), entry.getValue().get(0));
        }
        received.add(new Upload(fileName, content, headers));
        send(exchange, 200, "ok");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
