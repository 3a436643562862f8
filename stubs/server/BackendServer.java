/*
 * Stand-in for the app's backend (user, media, social and diagnose services): a small HTTP server
 * on a loopback port that keeps its state in memory. Tests start it in-process; main runs it alone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** Version the stand-in announces at startup; equal to the manifest's versionName. */
    public static final String APP_VERSION = "1.0";

    public static final String USER = "/user/services/rest";
    public static final String MEDIA = "/media/services/rest";
    public static final String SOCIAL = "/social/services/rest";
    public static final String DIAGNOSE = "/diagnose";

    final HttpServer http;
    public final String base;
    public final Users users = new Users();
    public final MediaApi media;
    public final SocialApi social;
    public final AssignmentApi assignments;
    public final DiagnoseApi diagnose;
    public final ProjectzApi projectz;
    public final TransactionApi transactions;
    /** Files served under /files/: seeded from data/, uploads added at run time. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    public String appVersion = APP_VERSION;
    public String appVersionDesc = "";
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new Gson();

    public BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadData(new File(dataDir()), "");
        new UserApi(this);
        media = new MediaApi(this);
        social = new SocialApi(this);
        assignments = new AssignmentApi(this);
        new InstitutionApi(this);
        diagnose = new DiagnoseApi(this);
        projectz = new ProjectzApi(this);
        transactions = new TransactionApi(this);
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws Exception {
        BackendServer server = new BackendServer(0);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.http.start();
        System.out.println("backend stand-in on " + server.base);
    }

    static String dataDir() {
        return System.getProperty("backend.data", "stubs/server/data");
    }

    private void loadData(File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                loadData(f, prefix + f.getName() + "/");
            } else {
                files.put(prefix + f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
    }

    public String fileUrl(String name) {
        return base + "files/" + name;
    }

    // ---- routing ----

    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** pattern is a regular expression for the whole path; its groups are the request's args. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    /** A failed call: the app reads a non-zero code and shows the message. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static Failure fail(String message) {
        return new Failure(-1, message);
    }

    /** A raw reply: status, type and bytes. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A JSON reply with code 0 and the given fields. */
    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(ex.getRequestMethod()) || ("HEAD".equals(ex.getRequestMethod()) && "GET".equals(route.method))) {
                        found = route;
                        matcher = m;
                        break;
                    }
                }
            }
            if (path.startsWith("/files/") && ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
                sendFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                return;
            }
            if (found == null) {
                send(ex, new Raw(pathKnown ? 405 : 404, "text/plain", ("no route " + ex.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8)));
                return;
            }
            Request request = new Request(ex, matcher, readAll(ex.getRequestBody()), users);
            Object result;
            try {
                result = found.handler.handle(request);
            } catch (Failure f) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", f.code);
                m.put("message", f.getMessage());
                result = m;
            }
            if (result instanceof Raw) {
                send(ex, (Raw) result);
            } else {
                String json = result instanceof JsonElement ? result.toString() : gson.toJson(result);
                send(ex, new Raw(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, new Raw(500, "application/json", ("{\"code\":-1,\"message\":" + gson.toJson(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Serves a stored file; a "range: bytes=N-" header gives the tail from N with status 206. */
    private void sendFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, new Raw(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8)));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m != null && m.find()) {
            int from = (int) Math.min(Long.parseLong(m.group(1)), data.length);
            byte[] tail = java.util.Arrays.copyOfRange(data, from, data.length);
            Raw raw = new Raw(206, "application/octet-stream", tail);
            raw.headers.put("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            send(ex, raw);
        } else {
            send(ex, new Raw(200, "application/octet-stream", data));
        }
    }

    private static void send(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        for (Map.Entry<String, String> h : raw.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(raw.body.length));
            ex.sendResponseHeaders(raw.status, -1);
        } else {
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(raw.body);
            }
        }
        ex.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- one request ----

    public static class Request {
        public final String method;
        public final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final Matcher matcher;
        final byte[] body;
        final Users users;
        private Map<String, Part> parts;

        Request(HttpExchange ex, Matcher matcher, byte[] body, Users users) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.matcher = matcher;
            this.body = body;
            this.users = users;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        /** Path group i of the route's pattern, URL-decoded. */
        public String arg(int i) {
            try {
                return URLDecoder.decode(matcher.group(i), "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public int intQuery(String key, int fallback) {
            String v = query.get(key);
            return v == null ? fallback : Integer.parseInt(v);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or the object under key when given. */
        public JsonObject json(String key) throws Failure {
            String text = text().trim();
            if (text.isEmpty()) {
                throw fail("请求内容为空");
            }
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            if (key == null) {
                return o;
            }
            if (!o.has(key) || !o.get(key).isJsonObject()) {
                throw fail("缺少 " + key);
            }
            return o.getAsJsonObject(key);
        }

        /** The signed-in user: the token header, or the Token field of a multipart upload. */
        public Users.User user() throws Failure {
            String token = header("token");
            if (token == null && isMultipart() && part("Token") != null) {
                token = part("Token").text();
            }
            Users.User u = users.byToken(token);
            if (u == null) {
                throw new Failure(-1001, "登录已失效，请重新登录");
            }
            return u;
        }

        boolean isMultipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        /** A part of a multipart body by name, or null. */
        public Part part(String name) {
            if (parts == null) {
                parts = Multipart.parse(header("Content-Type"), body);
            }
            return parts.get(name);
        }
    }

    public static class Part {
        public final String filename;
        public final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Items start..end of a list, end included, as the app pages. */
    public static <T> List<T> page(List<T> all, int start, int end) {
        int from = Math.max(0, Math.min(start, all.size()));
        int to = Math.max(from, Math.min(end + 1, all.size()));
        return new ArrayList<>(all.subList(from, to));
    }

    /** An address the app can fetch: paths of stored files become /files/ URLs. */
    public String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : fileUrl(path);
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
