/*
 * Stand-in for the app's backend: a small HTTP server on a loopback port that serves the user,
 * media, social, assignment and diagnose services, the projectz module's own requests, the uploads
 * and the files under /files/, and keeps its state in memory. Tests start it in-process; main runs
 * it alone. This file holds what every module shares: routing, replies and failures, the request,
 * ids, seed files and dates.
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
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

    /*
     * The failure codes the app reads (ServiceResponse and its callbacks). Any other failure is
     * REFUSED, a refusal whose message the app shows as it is; only an unexpected error answers -1.
     */
    static final int BAD_LOGIN = -1000;
    static final int INVALID_TOKEN = -1001;
    static final int NAME_TAKEN = -2001;
    static final int WRONG_SMS_CODE = -2004;
    static final int MOBILE_NOT_REGISTERED = -3100;
    static final int ALREADY_REQUESTED = -2;
    static final int REFUSED = -5000;

    static final Gson GSON = new Gson();
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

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
    private int lastId;

    public BackendServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        loadData(new File(System.getProperty("backend.data", "stubs/server/data")), "");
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

    // ---- seed data, files and ids ----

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

    /** A module's seed: a JSON file of data/. */
    JsonObject seed(String name) {
        byte[] data = files.get(name);
        if (data == null) {
            throw new IllegalStateException("no seed file " + name + " in the data folder");
        }
        return JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public String fileUrl(String name) {
        return base + "files/" + name;
    }

    /** An address the app can fetch: paths of stored files become /files/ URLs. */
    String abs(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : fileUrl(path);
    }

    /** The next number of the server's one id sequence. */
    synchronized int nextId() {
        return ++lastId;
    }

    /** A new id: a prefix telling the kind of record, and the next number ("s3", "g4"). */
    String newId(String prefix) {
        return prefix + nextId();
    }

    // ---- routing ----

    interface Handler {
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
    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    /** A failed call: the app reads the code and shows the message. */
    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Failure fail(String message) {
        return new Failure(REFUSED, message);
    }

    static Failure fail(int code, String message) {
        return new Failure(code, message);
    }

    /** Fails with the message unless the user owns the record (its "userId"). */
    static void requireOwner(JsonObject record, Users.User u, String message) throws Failure {
        if (!u.userId.equals(str(record, "userId"))) {
            throw fail(message);
        }
    }

    /** A raw reply: status, type and bytes. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A JSON reply with an HTTP status. */
    static Raw json(int status, Object body) {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        return new Raw(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A JSON object of the given keys and values. */
    static Map<String, Object> fields(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** A successful call: code 0 and the given fields. */
    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> m = fields("code", 0);
        m.putAll(fields(keyValues));
        return m;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            String method = ex.getRequestMethod();
            boolean read = "GET".equals(method) || "HEAD".equals(method);
            if (path.startsWith("/files/") && read) {
                sendFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                return;
            }
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (route.method.equals(method) || read && "GET".equals(route.method)) {
                    send(ex, reply(route.handler, new Request(this, ex, m)));
                    return;
                }
            }
            send(ex, new Raw(pathKnown ? 405 : 404, "text/plain", ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, json(500, fields("code", -1, "message", String.valueOf(e))));
        }
    }

    private static Raw reply(Handler handler, Request request) throws Exception {
        Object result;
        try {
            result = handler.handle(request);
        } catch (Failure f) {
            result = fields("code", f.code, "message", f.getMessage());
        }
        return result instanceof Raw ? (Raw) result : json(200, result);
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
            Raw raw = new Raw(206, "application/octet-stream", Arrays.copyOfRange(data, from, data.length));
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- one request ----

    static class Request {
        final Map<String, String> query;
        private final BackendServer server;
        private final HttpExchange ex;
        private final Matcher matcher;
        private final byte[] body;
        private Map<String, Part> parts;

        Request(BackendServer server, HttpExchange ex, Matcher matcher) throws IOException {
            this.server = server;
            this.ex = ex;
            this.matcher = matcher;
            this.body = readAll(ex.getRequestBody());
            String q = ex.getRequestURI().getRawQuery();
            this.query = form(q == null ? "" : q);
        }

        /** Path group i of the route's pattern, URL-decoded; a '+' in a path stays a plus. */
        String arg(int i) throws UnsupportedEncodingException {
            return URLDecoder.decode(matcher.group(i).replace("+", "%2B"), "UTF-8");
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body, or the object under key when given. */
        JsonObject json(String key) throws Failure {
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

        /** The signed-in user, or a failure the app reads as an invalid token. */
        Users.User user() throws Failure {
            Users.User u = userOrNull();
            if (u == null) {
                throw fail(INVALID_TOKEN, "登录已失效，请重新登录");
            }
            return u;
        }

        /**
         * The signed-in user, or null: on the projectz module's own endpoints its sign-in's session
         * headers first; else the app's token header (or the Token field of a multipart upload).
         */
        Users.User userOrNull() {
            ProjectzApi.Account a = server.projectz.session(this);
            if (a != null && ex.getRequestURI().getRawPath().startsWith(DIAGNOSE)) {
                return a.user;
            }
            String token = header("token");
            if (token == null && isMultipart() && part("Token") != null) {
                token = part("Token").text();
            }
            return server.users.byToken(token);
        }

        private boolean isMultipart() {
            String type = header("Content-Type");
            return type != null && type.startsWith("multipart/");
        }

        /** A part of a multipart body by name, or null. */
        Part part(String name) {
            if (parts == null) {
                parts = Multipart.parse(header("Content-Type"), body);
            }
            return parts.get(name);
        }

        /** The items startPos..endPos of a list (end included) as the app pages; all without them. */
        <T> List<T> page(List<T> all) {
            int start = query.containsKey("startPos") ? Integer.parseInt(query.get("startPos")) : 0;
            int end = query.containsKey("endPos") ? Integer.parseInt(query.get("endPos")) : all.size();
            int from = Math.max(0, Math.min(start, all.size()));
            int to = Math.max(from, Math.min(end + 1, all.size()));
            return new ArrayList<>(all.subList(from, to));
        }
    }

    static class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) {
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    // ---- values ----

    public static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The pairs of a query string or a posted form. */
    static Map<String, String> form(String text) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return m;
    }

    static String now() {
        return new SimpleDateFormat(DATE_TIME).format(new Date());
    }

    /** Whole days since a date written as now() writes it; 0 for a date it can't read. */
    static long ageDays(String date) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat(DATE_TIME).parse(date).getTime()) / 86400000L;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
