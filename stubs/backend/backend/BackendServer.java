package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.utils.EncryptionUtil;

/**
 * Stand-in for the app's HTTP backend (ApiService's https://api.backend.example/index.php/api/...),
 * which can't be had here. It serves POST /index.php/api/<group>/<name> on loopback: the body is
 * decrypted with the app's own cipher (app.utils.EncryptionUtil), the route group answers from
 * the data seeded from stubs/backend/data.json (and changed by the calls), and the reply JSON is
 * encrypted the same way. The app reaches it through the setting -Dapi.host=http://127.0.0.1:PORT.
 * Start: see README ("The backend stand-in").
 */
public final class BackendServer {

    private static final String PREFIX = "/index.php/api/";

    private final HttpServer server;
    private final Store store;
    /** Groups put under one name are tried in the order put; the first non-null reply wins. */
    private final Map<String, Routes> groups = new HashMap<String, Routes>() {
        @Override
        public Routes put(String name, Routes routes) {
            Routes first = get(name);
            return super.put(name, first == null ? routes : Routes.either(first, routes));
        }
    };

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        // One line a route group: <group> of /index.php/api/<group>/<name>.
        groups.put("users", new UsersRoutes(store));
        MasterHitRoutes masterHit = new MasterHitRoutes(store);
        groups.put("master_hit", masterHit);
        groups.put("version", masterHit);
        groups.put("test", new TestRoutes(store));
        groups.put("test", new CreateTestRoutes(store));
        groups.put("test", new SubjectiveRoutes(store));
        groups.put("meta_distributer", new MetaSourceRoutes(store));
        CourseRoutes courseRoutes = new CourseRoutes(store);
        groups.put("course", courseRoutes);
        groups.put("course_deprecated", courseRoutes);
        groups.put("payment", new PaymentRoutes(store, courseRoutes));
        groups.put("post", new DoubtRoutes(store));
        groups.put("help_desk", new HelpDeskRoutes(store));
        S3Routes s3 = new S3Routes(store);
        groups.put("s3", s3);
        groups.put("course", new LiveRoutes(store));
        groups.put("poll", new PollRoutes(store));
        PurchaseRoutes purchaseRoutes = new PurchaseRoutes(store, courseRoutes);
        groups.put("users", purchaseRoutes);
        groups.put("course", purchaseRoutes);
        groups.put("payment", purchaseRoutes);
        groups.put("coupon", purchaseRoutes);
        CourseContentRoutes contentRoutes = new CourseContentRoutes(store);
        groups.put("course_deprecated", contentRoutes);
        groups.put("course", contentRoutes);
        groups.put("post", new PostRoutes(store));
        groups.put("notification", new NotificationRoutes(store));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        MediaFiles.register(server, store);
        CourseFiles.register(server, store);
        server.createContext("/translate", new TranslateHost(store));
        server.createContext(S3Routes.PATH, s3);
    }

    /** Starts on the port (0 picks a free one) with the data of the file. */
    public static BackendServer start(int port, String dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, Store.load(dataFile));
        backend.server.start();
        return backend;
    }

    /** -Dbackend.port (default 8080) and -Dbackend.data (default stubs/backend/data.json). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8080),
                System.getProperty("backend.data", Store.DEFAULT_FILE));
        System.out.println("Backend stand-in: -Dapi.host=http://127.0.0.1:" + backend.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().substring(PREFIX.length()).split("/");
            Routes group = path.length == 2 ? groups.get(path[0]) : null;
            if (group == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "no such path");
                return;
            }
            JSONObject body;
            try {
                String text = read(exchange.getRequestBody());
                body = new JSONObject(EncryptionUtil.decrypt(text, EncryptionUtil.getKey(), EncryptionUtil.getIv()));
            } catch (Exception e) {
                send(exchange, 400, "unreadable body");
                return;
            }
            JSONObject reply = group.reply(path[1], body, exchange.getRequestHeaders());
            if (reply == null) {
                send(exchange, 404, "no such path");
                return;
            }
            reply.put("time", System.currentTimeMillis() / 1000);
            send(exchange, 200, EncryptionUtil.encrypt(reply.toString()));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
