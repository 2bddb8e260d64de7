package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.obdeno.mdschool.util.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipInputStream;

/**
 * Server replacement (stand-in for the app's HTTP servers): a JDK HttpServer on a loopback port.
 * It answers POST requests of the form the app sends ({header:{...}, body:{...}}, optionally zipped,
 * body optionally AES-encrypted) in the reply envelope the app parses:
 * {"header":{"retStatus":0,"retMessage":""},"body":...}. Each area registers its paths in its own
 * class stubserver/&lt;Area&gt;Routes.java (implementing {@link Routes}); all such classes are found and
 * loaded at start. Data lives in {@link Store}, seeded from stubs/stubserver/data/*.json.
 */
public class StubServer {

    /** One route: returns the reply body (a bean, Map, List, null) or a {@link Raw}, or throws {@link Fail}. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** A reply with status retStatus != 0, reaching the app's error path. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A reply sent as-is (no envelope), e.g. an image or a plain text. */
    public static class Raw {
        final byte[] bytes;
        final String type;
        /** Extra reply headers, e.g. Set-Cookie of a session. */
        public final Map<String, String> headers = new LinkedHashMap<String, String>();

        /** A picture as PNG bytes. */
        static byte[] png(java.awt.image.BufferedImage img) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", out);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return out.toByteArray();
        }

        /** A plain 64x64 square of one colour, as PNG bytes (placeholder pictures). */
        static byte[] square(java.awt.Color colour) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, 64, 64);
            return png(img);
        }

        public Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request as a route sees it. */
    public static class Req {
        public String path;                      // route key, e.g. "home/queryAdsList.action"
        public Map<String, Object> header = new LinkedHashMap<String, Object>();
        public Map<String, Object> body = new LinkedHashMap<String, Object>();
        public Map<String, String> query = new LinkedHashMap<String, String>();
        public byte[] raw;                        // the request bytes as sent (multipart uploads etc.)
        public String contentType;
        /** The HTTP request headers (cookies etc.). */
        public com.sun.net.httpserver.Headers http = new com.sun.net.httpserver.Headers();
        public Store store;

        public String str(String name) {
            Object v = body.containsKey(name) ? body.get(name) : query.get(name);
            return v == null ? null : String.valueOf(v);
        }

        public int num(String name, int def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The signed-in user the app put in the request header. */
        public String userId() {
            Object v = header.get("userId");
            return v == null ? "" : String.valueOf(v);
        }
    }

    public static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    /** Key prefixes the app encrypts with (the key is prefix + device id, cut to 16). */
    static final List<String> KEY_PREFIXES = new ArrayList<String>(Arrays.asList(
            "YOUR_DEFAULT_AES_KEY", "YOUR_FIXED_AES_KEY", "YOUR_AES_KEY_PREFIX"));

    private static StubServer shared;
    private static final String RUNNING = "mdschool.server.running";

    public final Store store = new Store();
    public final Map<String, Route> routes = new ConcurrentHashMap<String, Route>();
    /** Every route key asked for, in order (tests may look at it). */
    public final List<String> calls = new java.util.concurrent.CopyOnWriteArrayList<String>();
    private HttpServer http;

    public StubServer() {
        loadRoutes();
    }

    /** Adds or replaces the route for a path key such as "home/queryAdsList.action". */
    public void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Lets a route that hands out a dynamic key (e.g. at login) have the server accept it. */
    public void addKey(String keyPrefix) {
        if (keyPrefix != null && !KEY_PREFIXES.contains(keyPrefix)) {
            KEY_PREFIXES.add(0, keyPrefix);
        }
    }

    public StubServer start(int port) throws java.io.IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port, the value for the app's address setting. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * One server per JVM for tests and the start command. It listens on the port of the setting
     * mdschool.server if that is set (the pom sets it to a free port), else on a free port, and
     * sets the setting so the app's addresses point at it. Each call re-seeds the store and
     * reloads the routes (dropping a test's own overrides).
     */
    public static synchronized StubServer shared() {
        try {
            if (shared == null) {
                shared = new StubServer();
            }
            // Each Robolectric sandbox loads its own copy of this class; the JDK's HttpServer class
            // is common to all, so the one listening is kept in the system properties and handed over.
            Object running = System.getProperties().get(RUNNING);
            if (shared.http == null || running != shared.http) {
                if (running instanceof HttpServer) {
                    ((HttpServer) running).stop(0);
                }
                String setting = System.getProperty("mdschool.server");
                int port = setting == null || setting.isEmpty() ? 0 : new URL(setting).getPort();
                shared.start(Math.max(port, 0));
                System.getProperties().put(RUNNING, shared.http);
                System.setProperty("mdschool.server", shared.address());
            }
            shared.store.reset();
            shared.calls.clear();
            shared.routes.clear();
            shared.loadRoutes();
            return shared;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads every class stubserver.*Routes from this package's folder and lets it register. */
    private void loadRoutes() {
        String[] names;
        try {
            names = new File(StubServer.class.getResource("").toURI()).list();
        } catch (Exception e) {
            throw new IllegalStateException("stub server routes", e);
        }
        Arrays.sort(names);
        for (String name : names) {
            if (name.endsWith("Routes.class") && !name.equals("Routes.class") && !name.contains("$")) {
                try {
                    Class<?> c = Class.forName("stubserver." + name.substring(0, name.length() - 6));
                    if (Routes.class.isAssignableFrom(c)) {
                        ((Routes) c.getDeclaredConstructor().newInstance()).register(this);
                    }
                } catch (Throwable e) {
                    // One area's broken routes must not take the others' down.
                    System.err.println("[stubserver] " + name + " not loaded: " + e);
                }
            }
        }
    }

    private void serve(HttpExchange ex) throws java.io.IOException {
        byte[] out;
        String type = "text/plain;charset=utf-8";
        int code = 200;
        try {
            Req req = new Req();
            req.contentType = ex.getRequestHeaders().getFirst("Content-type");
            req.raw = readAll(ex.getRequestBody());
            req.store = store;
            req.http = ex.getRequestHeaders();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            Route route = routes.get(path);
            int slash = path.indexOf('/');
            if (route == null && slash >= 0) {
                path = path.substring(slash + 1);
                route = routes.get(path);
            }
            req.path = path;
            calls.add(path);
            String key = parseEnvelope(req);
            Object result;
            int status = 0;
            String message = "";
            if (route == null) {
                System.err.println("[stubserver] no route for " + path);
                status = 404;
                message = "no route for " + path;
                result = null;
            } else {
                try {
                    result = route.handle(req);
                } catch (Fail f) {
                    status = f.status;
                    message = f.getMessage();
                    result = null;
                }
            }
            if (result instanceof Raw) {
                out = ((Raw) result).bytes;
                type = ((Raw) result).type;
                ((Raw) result).headers.forEach(ex.getResponseHeaders()::add);
            } else {
                Map<String, Object> header = new LinkedHashMap<String, Object>();
                header.put("retStatus", status);
                header.put("retMessage", message);
                Map<String, Object> reply = new LinkedHashMap<String, Object>();
                reply.put("header", header);
                reply.put("body", result);
                String json = GSON.toJson(reply);
                out = (key == null ? json : AesUtil.encrypt(json, key)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            code = 500;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: a test's next server (another sandbox) must not get stale ones.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** Reads {header:..., body:...}; returns the AES key the body came in, or null if plain. */
    private String parseEnvelope(Req req) throws java.io.IOException {
        byte[] data = req.raw;
        if (data.length > 1 && data[0] == 'P' && data[1] == 'K') {
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
            zip.getNextEntry();
            data = readAll(zip);
        }
        String text = new String(data, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{") || req.contentType != null && req.contentType.startsWith("multipart")) {
            return null;
        }
        JsonElement root;
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            root = JsonParser.parseReader(reader);
        } catch (RuntimeException e) {
            return null;
        }
        if (!root.isJsonObject()) {
            return null;
        }
        JsonElement header = root.getAsJsonObject().get("header");
        JsonElement body = root.getAsJsonObject().get("body");
        if (header != null && header.isJsonObject()) {
            req.header = toMap(header.toString());
        }
        if (body == null || body.isJsonNull()) {
            return null;
        }
        if (body.isJsonObject()) {
            req.body = toMap(body.toString());
            return null;
        }
        String devId = req.header.get("devId") == null ? "" : String.valueOf(req.header.get("devId"));
        String cipher = body.getAsString().replace(':', '=');
        for (String prefix : KEY_PREFIXES) {
            String plain = AesUtil.decrypt(cipher, prefix + devId);
            if (plain != null && plain.trim().startsWith("{")) {
                req.body = toMap(plain);
                return prefix + devId;
            }
        }
        return null;
    }

    private static Map<String, Object> toMap(String json) {
        Map<String, Object> m = GSON.fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
        return m == null ? new LinkedHashMap<String, Object>() : m;
    }

    private static void parseQuery(String q, Map<String, String> into) throws java.io.IOException {
        if (q == null) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Runs the server by itself: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + s.address());
    }
}
