/*
 * Part of the backend stand-in: the diagnose (sleep programme) service the YMZ sleep screens and the
 * projectz module call under DiagnoseServiceBaseUrl: screenings with their question groups, answers
 * and report, the sleep diary, and the sleep programme's challenge cards that a paid user gets as
 * today's assignment. A Rails-style JSON API: plain objects and HTTP status codes, no "code" field.
 * Seed: data/diagnose.json (groups, reports, therapies, challenges).
 * To add projectz routes: server.route(..., DIAGNOSE + "/...", r -> ...) in the constructor, with
 * user(r) for the signed-in user and reply(status, body) for an error.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.BackendServer.DIAGNOSE;
import static server.BackendServer.blank;
import static server.BackendServer.str;

public class DiagnoseApi {
    final BackendServer server;
    /** The seed: "title", "groups", "reports", "therapies", "challenges". */
    public final JsonObject seed;
    /** Every screening: "id", "userId", "title", "answers" (group id -> answers), "completed_at", report fields. */
    public final List<JsonObject> screenings = new ArrayList<>();
    /** Every diary entry, with its "userId" (not sent back). */
    public final List<JsonObject> diaryEntries = new ArrayList<>();
    private int nextId = 1;

    /** A reply with an HTTP status, as the Rails server gives it. */
    static class Reply extends Exception {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Call {
        Object handle(BackendServer.Request r) throws Exception;
    }

    DiagnoseApi(BackendServer server) {
        this.server = server;
        byte[] data = server.files.get("diagnose.json");
        seed = JsonParser.parseString(data == null ? "{}" : new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        String u = DIAGNOSE + "/users";
        route("GET", u + "/screenings/last", r -> last(user(r)));
        route("POST", u + "/screenings", r -> create(user(r)));
        route("GET", u + "/screenings/(\\d+)/groups/(\\d+)", r -> group(user(r), r.arg(1), r.arg(2)));
        route("POST", u + "/screenings/(\\d+)/groups/(\\d+)/answers", r -> answer(user(r), r.arg(1), r.arg(2), body(r)));
        route("GET", u + "/diary_entries", r -> diary(user(r), r.query.get("start_date"), r.query.get("end_date")));
        route("POST", u + "/diary_entries", r -> saveEntry(user(r), null, body(r)));
        route("PUT", u + "/diary_entries/(\\d+)", r -> saveEntry(user(r), r.arg(1), body(r)));
        route("GET", u + "/therapies", r -> therapies());
        route("GET", u + "/challenges", r -> challenges(user(r)));
    }

    /** A route whose Reply becomes its status and JSON body. */
    void route(String method, String pattern, Call call) {
        server.route(method, pattern, r -> {
            try {
                return call.handle(r);
            } catch (Reply reply) {
                BackendServer.Raw raw = new BackendServer.Raw(reply.status, "application/json; charset=utf-8",
                        MediaApi.GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
                return raw;
            }
        });
    }

    static Reply reply(int status, String... errors) {
        Map<String, Object> m = new LinkedHashMap<>();
        // The YMZ client reads a code; projectz reads the status and errors.
        m.put("code", status == 401 ? -1001 : -1);
        m.put("message", errors.length > 0 ? errors[0] : "");
        m.put("errors", errors);
        return new Reply(status, m);
    }

    /** The signed-in user: the app's token header. */
    Users.User user(BackendServer.Request r) throws Reply {
        Users.User u = server.users.byToken(r.header("token"));
        if (u == null && server.projectz.session(r) != null) {
            // a projectz sign-in: its session headers
            u = server.projectz.session(r).user;
        }
        if (u == null) {
            throw reply(401, "登录已失效，请重新登录");
        }
        return u;
    }

    static JsonObject body(BackendServer.Request r) throws Reply {
        try {
            return JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (Exception e) {
            throw reply(400, "请求内容不正确");
        }
    }

    synchronized int newId() {
        return nextId++;
    }

    static String isoNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    // ---- screenings ----

    JsonArray groups() {
        return seed.has("groups") ? seed.getAsJsonArray("groups") : new JsonArray();
    }

    /** The seeded group by id, or null. */
    JsonObject seedGroup(String id) {
        for (JsonElement e : groups()) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonObject screening(Users.User u, String id) throws Reply {
        for (JsonObject s : screenings) {
            if (id.equals(str(s, "id")) && u.userId.equals(str(s, "userId"))) {
                return s;
            }
        }
        throw reply(404, "没有这个评估");
    }

    /** The user's latest screening, or null. */
    public synchronized JsonObject lastScreening(Users.User u) {
        JsonObject last = null;
        for (JsonObject s : screenings) {
            if (u.userId.equals(str(s, "userId"))) {
                last = s;
            }
        }
        return last;
    }

    /** The first group not answered yet, or null when all are. */
    JsonObject nextGroup(JsonObject s) {
        for (JsonElement e : groups()) {
            if (!s.getAsJsonObject("answers").has(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The screening as sent: id, title, and the report once completed. */
    static JsonObject screeningJson(JsonObject s) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"id", "title", "completed_at", "summary", "insights", "recommendations"}) {
            if (s.has(key)) {
                out.add(key, s.get(key));
            }
        }
        return out;
    }

    JsonObject meta(JsonObject s) {
        JsonObject next = nextGroup(s);
        JsonObject meta = new JsonObject();
        meta.addProperty("completed", s.has("completed_at"));
        meta.addProperty("next_group_id", next == null ? 0 : next.get("id").getAsInt());
        JsonObject progress = new JsonObject();
        int total = groups().size();
        progress.addProperty("percent_complete", total == 0 ? 100.0 : s.getAsJsonObject("answers").size() * 100.0 / total);
        meta.add("progress", progress);
        return meta;
    }

    Map<String, Object> answerOf(JsonObject s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("screening", screeningJson(s));
        m.put("meta", meta(s));
        return m;
    }

    /** The latest screening; with none, an empty answer (the YMZ client opens the screening then). */
    synchronized Object last(Users.User u) {
        JsonObject s = lastScreening(u);
        return s == null ? new LinkedHashMap<>() : answerOf(s);
    }

    synchronized Object create(Users.User u) {
        JsonObject s = new JsonObject();
        s.addProperty("id", newId());
        s.addProperty("userId", u.userId);
        s.addProperty("title", seed.has("title") ? str(seed, "title") : "睡眠评估");
        s.add("answers", new JsonObject());
        screenings.add(s);
        return answerOf(s);
    }

    synchronized Object group(Users.User u, String screeningId, String groupId) throws Reply {
        JsonObject s = screening(u, screeningId);
        JsonObject g = seedGroup(groupId);
        if (g == null) {
            throw reply(404, "没有这组问题");
        }
        Map<String, Object> m = answerOf(s);
        m.put("group", g);
        return m;
    }

    /** Stores a group's answers after checking each question has a fitting one; the last group completes the screening. */
    synchronized Object answer(Users.User u, String screeningId, String groupId, JsonObject body) throws Reply {
        JsonObject s = screening(u, screeningId);
        JsonObject g = seedGroup(groupId);
        if (g == null) {
            throw reply(404, "没有这组问题");
        }
        if (s.has("completed_at")) {
            throw reply(422, "评估已完成");
        }
        Map<String, JsonArray> given = new LinkedHashMap<>();
        if (body.has("answers") && body.get("answers").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("answers")) {
                JsonObject a = e.getAsJsonObject();
                given.put(str(a, "question_id"), a.has("values") ? a.getAsJsonArray("values") : new JsonArray());
            }
        }
        for (JsonElement e : g.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray values = given.get(str(q, "id"));
            if (values == null || !fits(q, values)) {
                throw reply(422, "问题未回答或答案不正确: " + str(q, "title"));
            }
        }
        JsonObject stored = new JsonObject();
        for (Map.Entry<String, JsonArray> a : given.entrySet()) {
            stored.add(a.getKey(), a.getValue());
        }
        s.getAsJsonObject("answers").add(groupId, stored);
        if (nextGroup(s) == null) {
            complete(s);
        }
        return answerOf(s);
    }

    /** Whether the values answer the question as its type asks. */
    static boolean fits(JsonObject q, JsonArray values) {
        String type = str(q, "answer_type");
        if ("choice".equals(type)) {
            int min = q.has("min_selected") ? q.get("min_selected").getAsInt() : 0;
            int max = q.has("max_selected") ? q.get("max_selected").getAsInt() : 0;
            if (values.size() < min || (max > 0 && values.size() > max)) {
                return false;
            }
            List<String> allowed = new ArrayList<>();
            for (JsonElement a : q.getAsJsonArray("answers")) {
                allowed.add(str(a.getAsJsonObject(), "value"));
            }
            for (JsonElement v : values) {
                if (!allowed.contains(v.getAsString())) {
                    return false;
                }
            }
            return true;
        }
        if (values.size() != 1) {
            return false;
        }
        String v = values.get(0).getAsString();
        if ("gender".equals(type)) {
            return v.equals("Male") || v.equals("Female");
        }
        if ("date".equals(type)) {
            return v.matches("\\d{4}-\\d{2}-\\d{2}");
        }
        return v.matches("-?\\d+");
    }

    /** The report: the seeded one for the score, the sum of the numeric values of the choice answers. */
    void complete(JsonObject s) {
        int score = 0;
        for (Map.Entry<String, JsonElement> g : s.getAsJsonObject("answers").entrySet()) {
            JsonObject group = seedGroup(g.getKey());
            for (JsonElement e : group.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonArray values = g.getValue().getAsJsonObject().getAsJsonArray(str(q, "id"));
                if ("choice".equals(str(q, "answer_type")) && values != null) {
                    for (JsonElement v : values) {
                        score += v.getAsString().matches("\\d+") ? Integer.parseInt(v.getAsString()) : 0;
                    }
                }
            }
        }
        JsonObject report = null;
        for (JsonElement e : seed.getAsJsonArray("reports")) {
            if (score >= e.getAsJsonObject().get("min_score").getAsInt()) {
                report = e.getAsJsonObject();
            }
        }
        s.addProperty("completed_at", isoNow());
        s.addProperty("score", score);
        for (String key : new String[]{"summary", "insights", "recommendations"}) {
            if (report != null && report.has(key)) {
                s.add(key, report.get(key));
            }
        }
    }

    /** For a test: a completed screening with the first answer of every question. */
    public synchronized JsonObject completeScreening(Users.User u) {
        create(u);
        JsonObject s = lastScreening(u);
        for (JsonElement e : groups()) {
            JsonObject stored = new JsonObject();
            for (JsonElement qe : e.getAsJsonObject().getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject();
                JsonArray values = new JsonArray();
                values.add(q.has("answers") ? str(q.getAsJsonArray("answers").get(0).getAsJsonObject(), "value") : "1");
                stored.add(str(q, "id"), values);
            }
            s.getAsJsonObject("answers").add(str(e.getAsJsonObject(), "id"), stored);
        }
        complete(s);
        return s;
    }

    // ---- diary ----

    static final String[] QUALITIES = {"Poor", "Ok", "Good", "Great"};

    static JsonObject entryJson(JsonObject e) {
        JsonObject out = e.deepCopy();
        out.remove("userId");
        return out;
    }

    /** The user's entries with entry_date in the range (either end may be open), by date. */
    synchronized Object diary(Users.User u, String start, String end) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : diaryEntries) {
            String d = str(e, "entry_date");
            if (u.userId.equals(str(e, "userId")) && (blank(start) || d.compareTo(start) >= 0) && (blank(end) || d.compareTo(end) <= 0)) {
                list.add(entryJson(e));
            }
        }
        list.sort((a, b) -> str(a, "entry_date").compareTo(str(b, "entry_date")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("diary_entries", list);
        return m;
    }

    /** The user's entry for a day, or null. */
    public synchronized JsonObject entryOn(Users.User u, String date) {
        for (JsonObject e : diaryEntries) {
            if (u.userId.equals(str(e, "userId")) && date.equals(str(e, "entry_date"))) {
                return e;
            }
        }
        return null;
    }

    static Date iso(String text) throws Reply {
        if (text == null) {
            throw reply(422, "缺少时间");
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            throw reply(422, "时间格式不正确: " + text);
        }
    }

    /**
     * Creates or updates an entry ({"diary_entry":{…}}). One entry per night: a POST for a day that
     * has one updates it. Bed and wake times are UTC; wake must follow bed.
     */
    synchronized Object saveEntry(Users.User u, String id, JsonObject body) throws Reply {
        if (!body.has("diary_entry") || !body.get("diary_entry").isJsonObject()) {
            throw reply(422, "缺少 diary_entry");
        }
        JsonObject in = body.getAsJsonObject("diary_entry");
        String date = str(in, "entry_date");
        if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw reply(422, "日期不正确");
        }
        if (!iso(str(in, "wake_time")).after(iso(str(in, "bed_time")))) {
            throw reply(422, "起床时间必须晚于上床时间");
        }
        if (!java.util.Arrays.asList(QUALITIES).contains(str(in, "sleep_quality"))) {
            throw reply(422, "请选择睡眠质量");
        }
        JsonObject e;
        if (id != null) {
            e = null;
            for (JsonObject x : diaryEntries) {
                if (id.equals(str(x, "id")) && u.userId.equals(str(x, "userId"))) {
                    e = x;
                }
            }
            if (e == null) {
                throw reply(404, "没有这篇日记");
            }
        } else {
            e = entryOn(u, date);
            if (e == null) {
                e = new JsonObject();
                e.addProperty("id", newId());
                e.addProperty("userId", u.userId);
                diaryEntries.add(e);
            }
        }
        for (String key : new String[]{"entry_date", "time_to_sleep", "awakening_count", "bed_time", "wake_time", "sleep_quality", "in_bed_duration", "time_asleep"}) {
            if (in.has(key)) {
                e.add(key, in.get(key));
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("diary_entry", entryJson(e));
        return m;
    }

    // ---- challenge cards: today's assignment of a paid user ----

    /**
     * Gives a paid user today's sleep-programme assignment (one task per seeded challenge) in the
     * assignment service, once a day, and renews each card's full challenge from its task status.
     * Called by AssignmentApi before it answers today's tasks.
     */
    public void programme(Users.User u) {
        if (!u.paid || !seed.has("challenges")) {
            return;
        }
        AssignmentApi a = server.assignments;
        synchronized (a) {
            JsonObject today = null;
            for (JsonObject as : a.forUser(u.userId)) {
                if ("sleep".equals(str(as, "programme")) && AssignmentApi.today().equals(str(as, "startDate"))) {
                    today = as;
                }
            }
            if (today == null) {
                today = new JsonObject();
                today.addProperty("assignmentId", a.newId("a"));
                today.addProperty("programme", "sleep");
                today.addProperty("title", "今日优眠任务");
                today.addProperty("startDate", AssignmentApi.today());
                today.addProperty("endDate", AssignmentApi.today());
                today.addProperty("toUserId", u.userId);
                today.add("toUser", MediaApi.GSON.toJsonTree(u));
                today.addProperty("taskStatus", "no_start");
                JsonArray elements = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("challenges")) {
                    elements.add(card(a, c.getAsJsonObject()));
                }
                today.add("elements", elements);
                a.assignments.add(today);
            }
            for (JsonElement e : today.getAsJsonArray("elements")) {
                JsonObject task = e.getAsJsonObject().getAsJsonObject("task");
                task.addProperty("fullResponse", fullResponse(task));
            }
        }
    }

    // ---- projectz: the therapies and the user's challenges ----

    /** The therapies as projectz reads them: what to do as the description, an SVG icon. */
    Object therapies() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.has("therapies") ? seed.getAsJsonArray("therapies") : new JsonArray()) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("description", str(t, "what_to_do"));
            t.addProperty("image_url", server.fileUrl("projectz/therapy" + str(t, "id") + ".svg"));
            list.add(t);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("therapies", list);
        return m;
    }

    /** A paid user's challenges: today's programme cards with their status, task and assignment. */
    Object challenges(Users.User u) {
        programme(u);
        JsonArray list = new JsonArray();
        AssignmentApi a = server.assignments;
        synchronized (a) {
            for (JsonObject as : a.forUser(u.userId)) {
                if (!"sleep".equals(str(as, "programme")) || !AssignmentApi.today().equals(str(as, "startDate"))) {
                    continue;
                }
                for (JsonElement e : as.getAsJsonArray("elements")) {
                    JsonObject task = e.getAsJsonObject().getAsJsonObject("task");
                    for (JsonElement c : seed.getAsJsonArray("challenges")) {
                        if (str(task, "challengeId").equals(str(c.getAsJsonObject(), "id"))) {
                            JsonObject challenge = c.getAsJsonObject().deepCopy();
                            String status = str(task, "taskStatus");
                            challenge.addProperty("status", "done".equals(status) ? "awarded" : "doing".equals(status) ? "accepted" : "available");
                            JsonObject card = new JsonObject();
                            card.addProperty("completion_limit", 1);
                            card.add("prerequisites", new JsonArray());
                            challenge.add("challenge_card", card);
                            challenge.addProperty("task_id", str(task, "taskId"));
                            challenge.addProperty("assignment_id", str(as, "assignmentId"));
                            list.add(challenge);
                        }
                    }
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("challenges", list);
        return m;
    }

    JsonObject therapy(String id) {
        for (JsonElement e : seed.getAsJsonArray("therapies")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    /** One element of the assignment: the YMZ task of a challenge, with its therapy. */
    JsonObject card(AssignmentApi a, JsonObject challenge) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", a.newId("t"));
        task.addProperty("challengeId", str(challenge, "id"));
        task.addProperty("title", str(challenge, "title"));
        task.addProperty("content", str(challenge, "content"));
        task.addProperty("why", str(challenge, "content_why_do_it"));
        task.addProperty("points", challenge.get("points").getAsInt());
        task.addProperty("taskStatus", "no_start");
        task.add("therapy", therapy(str(challenge, "therapy_id")));
        JsonObject element = new JsonObject();
        element.addProperty("title", str(challenge, "title"));
        element.add("task", task);
        return element;
    }

    /** The challenge as projectz reads it, its status from the task's, URL-encoded Base64 as the app decodes it. */
    String fullResponse(JsonObject task) {
        JsonObject challenge = null;
        for (JsonElement c : seed.getAsJsonArray("challenges")) {
            if (str(task, "challengeId").equals(str(c.getAsJsonObject(), "id"))) {
                challenge = c.getAsJsonObject().deepCopy();
            }
        }
        String status = str(task, "taskStatus");
        challenge.addProperty("status", "done".equals(status) ? "awarded" : "doing".equals(status) ? "accepted" : "available");
        String base64 = Base64.getEncoder().encodeToString(challenge.toString().getBytes(StandardCharsets.UTF_8));
        try {
            return URLEncoder.encode(base64, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
