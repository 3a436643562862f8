/*
 * Part of the backend stand-in: the projectz module's own requests under DiagnoseServiceBaseUrl, a
 * devise_token_auth account service (sign-up and sign-in by email, answered with the session headers
 * Access-Token, Client, Expiry, Uid, Token-Type; password reset mail), time zones, the profile, the
 * activity feed, wearables linked through a stand-in provider sign-in page that sends the browser on to
 * the app's callback URL, and support messages. Accounts are backend.users accounts (username = email),
 * and a request with a session's headers is that user's (Request.user), so the diagnose service's
 * screenings and diary entries are theirs too.
 */
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.BackendServer.DIAGNOSE;
import static server.BackendServer.blank;
import static server.BackendServer.fields;
import static server.BackendServer.str;
import static server.DiagnoseApi.body;
import static server.DiagnoseApi.reply;

public class ProjectzApi {
    static final String[] DEVICES = {"jawbone", "fitbit"};
    /** Rails' zone names with their UTC offsets in seconds, by offset. */
    static final Object[][] TIME_ZONES = {
            {"Pacific Time (US & Canada)", -28800}, {"Eastern Time (US & Canada)", -18000}, {"London", 0},
            {"Berlin", 3600}, {"Paris", 3600}, {"Moscow", 10800}, {"New Delhi", 19800}, {"Beijing", 28800},
            {"Hong Kong", 28800}, {"Singapore", 28800}, {"Tokyo", 32400}, {"Sydney", 36000}};

    public static class Account {
        public final Users.User user;
        public String email;
        public String firstName;
        public String lastName = "";
        public String timeZone;
        /** Linked wearables. */
        public final List<String> devices = new ArrayList<>();
        /** {id, from_admin, sent_at, content}, oldest first. */
        public final List<JsonObject> supportMessages = new ArrayList<>();

        Account(Users.User user) {
            this.user = user;
        }
    }

    static class Session {
        final Account account;
        final String client;
        final long expiry;

        Session(Account account, String client, long expiry) {
            this.account = account;
            this.client = client;
            this.expiry = expiry;
        }
    }

    final BackendServer server;
    public final List<Account> accounts = new ArrayList<>();
    /** Emails a password reset mail went to. */
    public final List<String> resetMails = new ArrayList<>();
    /** access-token -> session. */
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    /** state of a started wearable authorisation -> {account, device, callback}. */
    private final Map<String, Object[]> authorizations = new LinkedHashMap<>();

    ProjectzApi(BackendServer server) {
        this.server = server;
        server.diagnose.route("POST", DIAGNOSE + "/auth/sign_in", this::signIn);
        server.diagnose.route("POST", DIAGNOSE + "/auth", this::signUp);
        server.diagnose.route("POST", DIAGNOSE + "/auth/password", this::resetPassword);
        server.diagnose.route("GET", DIAGNOSE + "/time_zones", r -> timeZones());
        server.diagnose.route("GET", DIAGNOSE + "/users/me", r -> fields("user", userJson(account(r))));
        server.diagnose.route("GET", DIAGNOSE + "/users/activities", r -> activities(account(r)));
        server.diagnose.route("GET", DIAGNOSE + "/users/devices", r -> fields("devices", account(r).devices));
        server.diagnose.route("POST", DIAGNOSE + "/users/devices", r -> authorize(account(r), body(r)));
        server.diagnose.route("GET", DIAGNOSE + "/oauth/(\\w+)/authorize", r -> providerPage(r.arg(1), r.query.get("state")));
        server.diagnose.route("POST", DIAGNOSE + "/oauth/(\\w+)/authorize", r -> providerAnswer(BackendServer.form(r.text())));
        server.diagnose.route("GET", DIAGNOSE + "/users/support_messages", r -> fields("support_messages", account(r).supportMessages));
        server.diagnose.route("POST", DIAGNOSE + "/users/support_messages", r -> sendMessage(account(r), body(r)));
    }

    public synchronized Account byEmail(String email) {
        for (Account a : accounts) {
            if (a.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                return a;
            }
        }
        return null;
    }

    synchronized Account byUser(Users.User u) {
        for (Account a : accounts) {
            if (a.user == u) {
                return a;
            }
        }
        return null;
    }

    /** The account of a request's session headers (access-token, client, uid), or null. */
    synchronized Account session(BackendServer.Request r) {
        Session s = sessions.get(r.header("access-token"));
        if (s == null || !s.client.equals(r.header("client")) || !s.account.email.equals(r.header("uid"))
                || s.expiry < System.currentTimeMillis() / 1000) {
            return null;
        }
        return s.account;
    }

    /** The signed-in account: session headers, or the YMZ token of a user who has one. */
    Account account(BackendServer.Request r) throws BackendServer.Failure, DiagnoseApi.Reply {
        Account a = byUser(r.user());
        if (a == null) {
            throw reply(404, "没有这个账号");
        }
        return a;
    }

    /** A session's answer: the user under "data", the session in the headers. */
    synchronized BackendServer.Raw signedIn(Account a, int status) {
        String token = UUID.randomUUID().toString();
        String client = UUID.randomUUID().toString();
        long expiry = System.currentTimeMillis() / 1000 + 14 * 24 * 3600;
        sessions.put(token, new Session(a, client, expiry));
        BackendServer.Raw raw = BackendServer.json(status, fields("data", userJson(a)));
        raw.headers.put("Access-Token", token);
        raw.headers.put("Client", client);
        raw.headers.put("Expiry", String.valueOf(expiry));
        raw.headers.put("Uid", a.email);
        raw.headers.put("Token-Type", "Bearer");
        return raw;
    }

    static Map<String, Object> userJson(Account a) {
        return fields("id", Integer.parseInt(a.user.userId), "email", a.email, "first_name", a.firstName, "last_name", a.lastName,
                "time_zone", a.timeZone);
    }

    Object signIn(BackendServer.Request r) throws DiagnoseApi.Reply {
        JsonObject in = body(r);
        Account a = byEmail(str(in, "email"));
        if (a == null || !server.users.checkPassword(a.user, str(in, "password"))) {
            throw reply(401, "邮箱或密码不正确");
        }
        return signedIn(a, 200);
    }

    /** A new account; the time zone must be one of the server's. */
    Object signUp(BackendServer.Request r) throws DiagnoseApi.Reply {
        JsonObject in = body(r);
        String email = str(in, "email");
        String password = str(in, "password");
        List<String> errors = new ArrayList<>();
        if (blank(str(in, "first_name"))) {
            errors.add("名字不能为空");
        }
        if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("邮箱格式不正确");
        } else if (byEmail(email) != null || server.users.byName(email) != null) {
            errors.add("邮箱已被注册");
        }
        if (password == null || password.length() < 8) {
            errors.add("密码至少需要 8 位");
        } else if (!password.equals(str(in, "password_confirmation"))) {
            errors.add("两次输入的密码不一致");
        }
        if (zoneOffset(str(in, "time_zone")) == null) {
            errors.add("时区不正确");
        }
        if (!errors.isEmpty()) {
            throw new DiagnoseApi.Reply(422, fields("status", "error", "errors", fields("full_messages", errors)));
        }
        Account a = create(email.trim(), password, str(in, "first_name").trim());
        a.timeZone = str(in, "time_zone");
        // Sign-up answers as sign-in does, with only "data" and the session headers;
        // devise_token_auth's own registration answer also carries "status": "success" beside
        // "data".
        return signedIn(a, 200);
    }

    /** An account as sign-up makes it (a test's own in Beijing's time zone). */
    public synchronized Account create(String email, String password, String firstName) {
        Account a = new Account(server.users.create(email, password, "email"));
        a.email = email;
        a.firstName = firstName;
        a.user.nickname = firstName;
        a.timeZone = "Beijing";
        accounts.add(a);
        return a;
    }

    Object resetPassword(BackendServer.Request r) throws DiagnoseApi.Reply {
        JsonObject in = body(r);
        Account a = byEmail(str(in, "email"));
        if (a == null) {
            throw reply(404, "找不到该邮箱的用户");
        }
        if (blank(str(in, "redirect_url"))) {
            throw reply(401, "缺少 redirect_url");
        }
        synchronized (this) {
            resetMails.add(a.email);
        }
        return fields("message", "重置密码的邮件已发送到 " + a.email + "，请按邮件中的说明操作。");
    }

    static Integer zoneOffset(String name) {
        for (Object[] z : TIME_ZONES) {
            if (z[0].equals(name)) {
                return (Integer) z[1];
            }
        }
        return null;
    }

    static Object timeZones() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] z : TIME_ZONES) {
            list.add(fields("name", z[0], "utc_offset", z[1]));
        }
        return fields("time_zones", list);
    }

    /** The feed, from what the account did: its diary entries and completed screenings, newest first. */
    Object activities(Account a) {
        List<Map<String, Object>> list = new ArrayList<>();
        DiagnoseApi d = server.diagnose;
        synchronized (d) {
            for (JsonObject e : d.diaryEntries) {
                if (a.user.userId.equals(str(e, "userId"))) {
                    list.add(0, activity(a, e.get("id").getAsInt(), "DiaryEntry", "create",
                            "记录了 " + str(e, "entry_date") + " 的睡眠日记", str(e, "entry_date")));
                }
            }
            for (JsonObject s : d.screenings) {
                if (a.user.userId.equals(str(s, "userId")) && s.has("completed_at")) {
                    list.add(0, activity(a, s.get("id").getAsInt(), "Screening", "complete",
                            "完成了睡眠评估：" + str(s, "summary"), str(s, "completed_at")));
                }
            }
        }
        return fields("activities", list);
    }

    Map<String, Object> activity(Account a, int eventId, String type, String action, String message, String date) {
        return fields("id", eventId, "user_id", Integer.parseInt(a.user.userId), "event_id", eventId, "event_type", type,
                "is_displayed", true, "action", action, "message", message, "entry_date", date);
    }

    /** Starts linking a wearable: the provider's sign-in address, which sends the browser back to callback_url. */
    synchronized Object authorize(Account a, JsonObject in) throws DiagnoseApi.Reply {
        String device = str(in, "device");
        if (!java.util.Arrays.asList(DEVICES).contains(device) || blank(str(in, "callback_url"))) {
            throw reply(422, "不支持的设备");
        }
        String state = UUID.randomUUID().toString();
        authorizations.put(state, new Object[]{a, device, str(in, "callback_url")});
        return fields("authorization", fields("start_url", server.base + DIAGNOSE.substring(1) + "/oauth/" + device + "/authorize?state=" + state));
    }

    /** The provider's sign-in page: allow or deny ProjectZ. */
    synchronized Object providerPage(String device, String state) throws DiagnoseApi.Reply {
        if (state == null || !authorizations.containsKey(state)) {
            throw reply(404, "授权已失效");
        }
        String html = "<html><body><h1>" + device + " 登录</h1><form method=\"post\">"
                + "<input type=\"hidden\" name=\"state\" value=\"" + state + "\">"
                + "<p>允许 ProjectZ 读取你的睡眠数据？</p>"
                + "<button name=\"answer\" value=\"allow\">允许</button><button name=\"answer\" value=\"deny\">拒绝</button>"
                + "</form></body></html>";
        return new BackendServer.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The form's answer: the device is linked when allowed; either way the browser goes on to the callback. */
    synchronized Object providerAnswer(Map<String, String> form) throws DiagnoseApi.Reply {
        Object[] pending = authorizations.remove(form.get("state"));
        if (pending == null) {
            throw reply(404, "授权已失效");
        }
        Account a = (Account) pending[0];
        String device = (String) pending[1];
        boolean allowed = "allow".equals(form.get("answer"));
        if (allowed && !a.devices.contains(device)) {
            a.devices.add(device);
        }
        BackendServer.Raw raw = new BackendServer.Raw(302, "text/plain", new byte[0]);
        raw.headers.put("Location", pending[2] + (allowed ? "?device=" + device : "?error=access_denied"));
        return raw;
    }

    synchronized Object sendMessage(Account a, JsonObject in) throws DiagnoseApi.Reply {
        JsonObject m = in.has("support_message") && in.get("support_message").isJsonObject() ? in.getAsJsonObject("support_message") : new JsonObject();
        if (blank(str(m, "content"))) {
            throw reply(422, "消息内容不能为空");
        }
        return BackendServer.json(201, fields("support_message", addMessage(a, false, str(m, "content").trim())));
    }

    /** A message in the account's thread; from_admin for support's answers (a test writes those). */
    public synchronized JsonObject addMessage(Account a, boolean fromAdmin, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.nextId());
        m.addProperty("from_admin", fromAdmin);
        m.addProperty("sent_at", DiagnoseApi.isoNow());
        m.addProperty("content", content);
        a.supportMessages.add(m);
        return m;
    }
}
