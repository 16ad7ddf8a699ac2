/*
 * Stand-in for the shop backend at https://api.shop.example and http://shop.example (not to be
 * had here). It answers POST app.php?c=..&a=.. by looking up, in the data file's object for that
 * action, the value of the request's form field (type or goods_id): {"code":0,"data":...} when it
 * is there, {"code":1,"msg":...} when not, and HTTP 404 for an action the file doesn't hold. It
 * also serves the images that the data names, and their thumbnails, from /img/. The data file is
 * read on each request.
 */
package example.shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer implements HttpHandler {

    private final File data;
    private final File images;
    private final List<HttpServer> servers = new ArrayList<>();

    public ShopServer(File data, File images) {
        this.data = data;
        this.images = images;
    }

    /** Listens on 127.0.0.1: plain HTTP on httpPort, HTTPS on httpsPort with the PKCS12 keystore. */
    public void start(int httpPort, int httpsPort, String keystore, String password) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keyStore.load(in, password.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0));
        servers.add(https);
        for (HttpServer server : servers) {
            server.createContext("/", this);
            server.start();
        }
    }

    public void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // a picture's thumbnail URL ends in _<w>x<h>.jpg; the picture itself stands in for it
        File image = new File(images, path.replaceFirst("^/img/", "").replaceFirst("_\\d+x\\d+\\.jpg$", ""));
        if (path.startsWith("/img/") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            return;
        }
        String action = parse(exchange.getRequestURI().getRawQuery()).get("a");
        JSONObject answers;
        try {
            answers = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).optJSONObject(String.valueOf(action));
        } catch (JSONException e) {
            throw new IOException(data + " holds no JSON object", e);
        }
        if (!"/app.php".equals(path) || !"POST".equals(exchange.getRequestMethod()) || answers == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no such endpoint: " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String key = form.isEmpty() ? "" : form.values().iterator().next();
        Map<String, Object> reply = new HashMap<>();
        if (answers.has(key)) {
            reply.put("code", 0);
            reply.put("data", answers.opt(key));
        } else {
            reply.put("code", 1);
            reply.put("msg", "暂无数据：" + key);
        }
        send(exchange, 200, "application/json; charset=utf-8", new JSONObject(reply).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] nameValue = pair.split("=", 2);
            fields.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
