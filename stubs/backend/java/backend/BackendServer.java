/*
 * Stand-in: a replacement for the app's backend (the HTTPS service the app calls at
 * https://<host>.example:443/js-webservice/<call>), which can't be had here. Serves every call on
 * 127.0.0.1:443 with the certificate stubs/backend/server.p12 (all seven host names), routing on the
 * path whatever the host. Files: stubs/backend/ (hosts, server.p12, truststore.p12, data/).
 *
 * Properties: backend.dir (default stubs/backend), backend.outbox (where sent SMS go, default
 * target/sms-outbox.txt). Run alone: java -cp <test classpath> backend.BackendServer
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    static final String PREFIX = "/js-webservice/";
    static final char[] PASSWORD = "changeit".toCharArray();

    private static HttpsServer running;
    private static boolean elsewhere;

    /**
     * Starts the service, once per JVM. While port 443 is taken by another run of it, that one
     * answers; each call tries again, so that this one takes over when the other run ends.
     */
    public static synchronized void start() throws Exception {
        if (running != null) {
            return;
        }
        Path dir = Paths.get(System.getProperty("backend.dir", "stubs/backend"));
        Path outbox = Paths.get(System.getProperty("backend.outbox", "target/sms-outbox.txt"));
        Calls calls = new Calls(new Store(dir.resolve("data"), outbox));

        KeyStore keys = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keys.load(in, PASSWORD);
        }
        // SunJSSE by name: under Robolectric another provider may come first
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // the JDK's TLS classes set themselves up on first use and fail if Conscrypt is the first
        // provider by then (Robolectric installs it): use them once now
        tls.createSSLEngine();

        HttpsServer server;
        try {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        } catch (BindException e) {
            if (!elsewhere) {
                System.out.println("backend: 127.0.0.1:443 is in use, so the backend already runs there");
            }
            elsewhere = true;
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> serve(calls, dir.resolve("data/images"), exchange));
        server.start();
        running = server;
        System.out.println("backend: listening on https://127.0.0.1:443" + PREFIX + ", SMS outbox " + outbox.toAbsolutePath());
    }

    static void serve(Calls calls, Path images, HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            String type = "application/json; charset=utf-8";
            if (path.startsWith(PREFIX + "images/") && exchange.getRequestMethod().equals("GET")) {
                String name = path.substring((PREFIX + "images/").length());
                Path file = images.resolve(name);
                if (name.matches("[A-Za-z0-9._-]+") && Files.isRegularFile(file)) {
                    body = Files.readAllBytes(file);
                    type = "image/png";
                }
            } else if (path.startsWith(PREFIX)) {
                String answer = calls.answer(path.substring(PREFIX.length()), form(exchange.getRequestBody()));
                body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", body == null ? "text/plain" : type);
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** The fields of a form-urlencoded body; an empty body gives none. */
    static Map<String, String> form(InputStream in) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws Exception {
        start();
    }
}
