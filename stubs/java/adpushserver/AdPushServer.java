package adpushserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the house-ad (ad push) server that the loader's fixed channel hosts name (the
 * maker's server is not here). It listens on 127.0.0.1 at the channel port (stubs/hosts maps the
 * channel hosts there) and serves the pages kept under its root folder:
 * root/APPKEY/PAGEID/linkurl (the click-through link), root/APPKEY/PAGEID/img/001.jpg (portrait
 * image) and img/002.jpg (landscape image, optional).
 * <ul>
 * <li>GET /adpush/replace (the channel URL): the base URL, http://HOST/adpush as the request
 * named the host.</li>
 * <li>POST /adpush/applied (userid, appkey, storekey): JSON with pageid, loadurl, linkurl,
 * verticalImgcrc and horizontalImgcrc (CRC32 of the image files, "" for a missing one) of the
 * appkey's first page; 404 for an appkey without pages.</li>
 * <li>GET /adpush/APPKEY/PAGEID/img/NAME: the image file.</li>
 * <li>POST /adpush/respone (userid, appkey, pageid, storekey): "ok" for a page it holds, kept in
 * acknowledged(); 404 otherwise.</li>
 * </ul>
 */
public class AdPushServer {
    public static final int PORT = 8001;
    private final File root;
    private final HttpServer server;
    private final List<String> acknowledged = Collections.synchronizedList(new ArrayList<String>());

    public AdPushServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/adpush", new HttpHandler() {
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

    /** "appkey/pageid" of each /respone received, in order. */
    public List<String> acknowledged() {
        return acknowledged;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/adpush";
        if (path.equals("/adpush/replace")) {
            send(exchange, 200, base.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = form(exchange.getRequestBody());
        String appkey = String.valueOf(form.get("appkey"));
        if (path.equals("/adpush/applied") && "POST".equals(exchange.getRequestMethod())) {
            File page = firstPage(appkey);
            if (page == null) {
                send(exchange, 404, new byte[0]);
                return;
            }
            String json = "{\"pageid\":\"" + page.getName() + "\""
                    + ",\"loadurl\":\"" + base + "/" + appkey + "/" + page.getName() + "/index.html\""
                    + ",\"linkurl\":\"" + read(new File(page, "linkurl")).trim() + "\""
                    + ",\"verticalImgcrc\":\"" + crc(new File(page, "img/001.jpg")) + "\""
                    + ",\"horizontalImgcrc\":\"" + crc(new File(page, "img/002.jpg")) + "\"}";
            send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/adpush/respone") && "POST".equals(exchange.getRequestMethod())) {
            String pageid = String.valueOf(form.get("pageid"));
            if (!new File(new File(root, appkey), pageid).isDirectory()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            acknowledged.add(appkey + "/" + pageid);
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8));
        } else {
            File file = new File(root, path.substring("/adpush".length()));
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, new byte[0]);
                return;
            }
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private File firstPage(String appkey) {
        File[] pages = new File(root, appkey).listFiles();
        if (pages == null || pages.length == 0 || appkey.contains("..")) {
            return null;
        }
        Arrays.sort(pages);
        return pages[0];
    }

    private static String crc(File file) throws IOException {
        if (!file.isFile()) {
            return "";
        }
        CRC32 crc = new CRC32();
        crc.update(Files.readAllBytes(file.toPath()));
        return Long.toHexString(crc.getValue());
    }

    private static String read(File file) throws IOException {
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
