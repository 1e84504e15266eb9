// Stand-in for the app's configuration API (the splash screen's POST to .../app/get.php): a tiny
// HTTP server on 127.0.0.1 that answers the form POST with a fixed JSON config, plus the
// GET /country lookup the app makes after connecting. Run alone with
// `java stubs/api-server/apiserver/ApiServer.java [port]` from the project root.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

public final class ApiServer implements AutoCloseable {

    /** Form field the app sends; must match dev.dev7.appgd.GDController.getData1(). */
    public static final String KEY_FIELD = "gd_key";
    /** Replaced in the served config by "http://127.0.0.1:PORT". */
    public static final String BASE_PLACEHOLDER = "{{base}}";

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile String config;

    private ApiServer(HttpServer server, String config) {
        this.server = server;
        this.config = config;
    }

    /** Serves configJson on an ephemeral port of 127.0.0.1. */
    public static ApiServer start(String configJson) throws IOException {
        return start(configJson, 0);
    }

    private static ApiServer start(String configJson, int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(http, configJson);
        http.createContext("/", api::handle);
        http.start();
        return api;
    }

    public static String defaultConfig() throws IOException {
        return Files.readString(Path.of("stubs", "api-server", "config.json"), StandardCharsets.UTF_8);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return base() + "/app/get.php";
    }

    public void setConfig(String json) {
        config = json;
    }

    /** Number of config POSTs received, accepted or refused. */
    public int requests() {
        return requests.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String method = ex.getRequestMethod();
            boolean country = ex.getRequestURI().getPath().equals("/country");
            if (method.equals("GET") && country) {
                send(ex, 200, "{\"country\":\"local\",\"ip\":\"127.0.0.1\"}");
            } else if (method.equals("POST") && !country) {
                requests.incrementAndGet();
                if (hasKey(body)) {
                    send(ex, 200, config.replace(BASE_PLACEHOLDER, base()));
                } else {
                    send(ex, 403, "{\"error\":\"forbidden\"}");
                }
            } else if (method.equals("GET")) {
                send(ex, 404, "{\"error\":\"not found\"}");
            } else {
                send(ex, 405, "{\"error\":\"method not allowed\"}");
            }
        }
    }

    /** True when the urlencoded form has KEY_FIELD with a non-empty value. */
    private static boolean hasKey(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (name.equals(KEY_FIELD) && !value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println(start(defaultConfig(), port).url());
    }
}
