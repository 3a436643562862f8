/*
 * Part of the backend stand-in: the diagnose (sleep programme) service that the YMZ sleep screens and
 * the projectz module call under DiagnoseServiceBaseUrl: screenings with their question groups,
 * answers and report, the sleep diary, the therapies, and the challenge cards that a paid user gets
 * as today's assignment. A Rails-style JSON API: plain objects, and HTTP statuses for errors (the
 * body's "errors" for projectz, its "code" for the YMZ client). Seed: data/diagnose.json.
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
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static server.BackendServer.DIAGNOSE;
import static server.BackendServer.INVALID_TOKEN;
import static server.BackendServer.blank;
import static server.BackendServer.fields;
import static server.BackendServer.str;

public class DiagnoseApi {
    final BackendServer server;
    /** The seed: "title", "groups", "reports", "therapies", "challenges". */
    final JsonObject seed;
    /** Every screening: "id", "userId", "title", "answers" (group id -> answers), "completed_at", report fields. */
    final List<JsonObject> screenings = new ArrayList<>();
    /** Every diary entry, with its "userId" (not sent back). */
    final List<JsonObject> diaryEntries = new ArrayList<>();

    /** An error reply: its HTTP status and JSON body, as the Rails server gives it. */
    static class Reply extends Exception {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    DiagnoseApi(BackendServer server) {
        this.server = server;
        seed = server.seed("diagnose.json");
        String u = DIAGNOSE + "/users";
        route("GET", u + "/screenings/last", r -> last(r.user()));
        route("POST", u + "/screenings", r -> create(r.user()));
        route("GET", u + "/screenings/(\\d+)/groups/(\\d+)", r -> group(r.user(), r.arg(1), r.arg(2)));
        route("POST", u + "/screenings/(\\d+)/groups/(\\d+)/answers", r -> answer(r.user(), r.arg(1), r.arg(2), body(r)));
        route("GET", u + "/diary_entries", r -> diary(r.user(), r.query.get("start_date"), r.query.get("end_date")));
        route("POST", u + "/diary_entries", r -> saveEntry(r.user(), null, body(r)));
        route("PUT", u + "/diary_entries/(\\d+)", r -> saveEntry(r.user(), r.arg(1), body(r)));
        route("GET", u + "/therapies", r -> therapies());
        route("GET", u + "/challenges", r -> challenges(r.user()));
    }

    /** A route whose Reply becomes its status and JSON body; a request with no signed-in user gets 401. */
    void route(String method, String pattern, BackendServer.Handler call) {
        server.route(method, pattern, r -> {
            try {
                return call.handle(r);
            } catch (BackendServer.Failure noUser) {
                return BackendServer.json(401, reply(401, noUser.getMessage()).body);
            } catch (Reply reply) {
                return BackendServer.json(reply.status, reply.body);
            }
        });
    }

    /** An error with its message: projectz reads the status and "errors", the YMZ client the "code". */
    static Reply reply(int status, String message) {
        return new Reply(status, fields("code", status == 401 ? INVALID_TOKEN : -1, "message", message, "errors", new String[]{message}));
    }

    static JsonObject body(BackendServer.Request r) throws Reply {
        try {
            return JsonParser.parseString(r.text()).getAsJsonObject();
        } catch (Exception e) {
            throw reply(400, "请求内容不正确");
        }
    }

    static String isoNow() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    /** The object of a seeded list with the id, or null. */
    JsonObject seeded(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- screenings ----

    JsonArray groups() {
        return seed.getAsJsonArray("groups");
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

    /** A screening's answer: the screening (id, title, the report once completed) and its progress. */
    Map<String, Object> answerOf(JsonObject s) {
        JsonObject screening = new JsonObject();
        for (String key : new String[]{"id", "title", "completed_at", "summary", "insights", "recommendations"}) {
            if (s.has(key)) {
                screening.add(key, s.get(key));
            }
        }
        JsonObject next = nextGroup(s);
        JsonObject meta = new JsonObject();
        meta.addProperty("completed", s.has("completed_at"));
        meta.addProperty("next_group_id", next == null ? 0 : next.get("id").getAsInt());
        JsonObject progress = new JsonObject();
        progress.addProperty("percent_complete", s.getAsJsonObject("answers").size() * 100.0 / groups().size());
        meta.add("progress", progress);
        return fields("screening", screening, "meta", meta);
    }

    /**
     * The latest finished screening, the one with a report; with none, an empty answer (the YMZ
     * client opens the screening then; an unfinished one goes on from the group the device kept).
     */
    synchronized Object last(Users.User u) {
        JsonObject last = null;
        for (JsonObject s : screenings) {
            if (u.userId.equals(str(s, "userId")) && s.has("completed_at")) {
                last = s;
            }
        }
        return last == null ? fields() : answerOf(last);
    }

    synchronized Object create(Users.User u) {
        JsonObject s = new JsonObject();
        s.addProperty("id", server.nextId());
        s.addProperty("userId", u.userId);
        s.addProperty("title", str(seed, "title"));
        s.add("answers", new JsonObject());
        screenings.add(s);
        return answerOf(s);
    }

    /** A seeded group of questions, or 404. */
    JsonObject seedGroup(String id) throws Reply {
        JsonObject g = seeded("groups", id);
        if (g == null) {
            throw reply(404, "没有这组问题");
        }
        return g;
    }

    synchronized Object group(Users.User u, String screeningId, String groupId) throws Reply {
        JsonObject s = screening(u, screeningId);
        Map<String, Object> m = answerOf(s);
        m.put("group", seedGroup(groupId));
        return m;
    }

    /** Stores a group's answers after checking each question has a fitting one; the last group completes the screening. */
    synchronized Object answer(Users.User u, String screeningId, String groupId, JsonObject body) throws Reply {
        JsonObject s = screening(u, screeningId);
        JsonObject g = seedGroup(groupId);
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
            for (JsonElement e : seeded("groups", g.getKey()).getAsJsonArray("questions")) {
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
        return fields("diary_entries", list);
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
        if (!Arrays.asList(QUALITIES).contains(str(in, "sleep_quality"))) {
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
                e.addProperty("id", server.nextId());
                e.addProperty("userId", u.userId);
                diaryEntries.add(e);
            }
        }
        for (String key : new String[]{"entry_date", "time_to_sleep", "awakening_count", "bed_time", "wake_time", "sleep_quality", "in_bed_duration", "time_asleep"}) {
            if (in.has(key)) {
                e.add(key, in.get(key));
            }
        }
        return fields("diary_entry", entryJson(e));
    }

    // ---- the therapies and the challenge cards: today's assignment of a paid user ----

    /** The therapies as projectz reads them: what to do as the description, an SVG icon. */
    Object therapies() {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("therapies")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("description", str(t, "what_to_do"));
            t.addProperty("image_url", server.fileUrl("projectz/therapy" + str(t, "id") + ".svg"));
            list.add(t);
        }
        return fields("therapies", list);
    }

    /**
     * A paid user's sleep-programme assignment of today (one task per seeded challenge) in the
     * assignment service, made once a day, each card's full challenge renewed from its task status;
     * null for a user who hasn't paid. AssignmentApi calls it before it answers today's tasks.
     */
    public JsonObject programme(Users.User u) {
        if (!u.paid) {
            return null;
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
                today.addProperty("assignmentId", server.newId("a"));
                today.addProperty("programme", "sleep");
                today.addProperty("title", "今日优眠任务");
                today.addProperty("startDate", AssignmentApi.today());
                today.addProperty("endDate", AssignmentApi.today());
                today.addProperty("toUserId", u.userId);
                today.add("toUser", u.toJson());
                today.addProperty("taskStatus", "no_start");
                JsonArray elements = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("challenges")) {
                    elements.add(card(c.getAsJsonObject()));
                }
                today.add("elements", elements);
                a.assignments.add(today);
            }
            for (JsonElement e : today.getAsJsonArray("elements")) {
                JsonObject task = e.getAsJsonObject().getAsJsonObject("task");
                String base64 = Base64.getEncoder().encodeToString(challenge(task).toString().getBytes(StandardCharsets.UTF_8));
                task.addProperty("fullResponse", URLEncoder.encode(base64, StandardCharsets.UTF_8));
            }
            return today;
        }
    }

    /** A paid user's challenges as projectz reads them: today's programme cards with their status, task and assignment. */
    Object challenges(Users.User u) {
        JsonArray list = new JsonArray();
        JsonObject today = programme(u);
        if (today != null) {
            synchronized (server.assignments) {
                for (JsonElement e : today.getAsJsonArray("elements")) {
                    JsonObject task = e.getAsJsonObject().getAsJsonObject("task");
                    JsonObject challenge = challenge(task);
                    JsonObject card = new JsonObject();
                    card.addProperty("completion_limit", 1);
                    card.add("prerequisites", new JsonArray());
                    challenge.add("challenge_card", card);
                    challenge.addProperty("task_id", str(task, "taskId"));
                    challenge.addProperty("assignment_id", str(today, "assignmentId"));
                    list.add(challenge);
                }
            }
        }
        return fields("challenges", list);
    }

    /** One element of the assignment: the YMZ task of a challenge, with its therapy. */
    JsonObject card(JsonObject challenge) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", server.newId("t"));
        task.addProperty("challengeId", str(challenge, "id"));
        task.addProperty("title", str(challenge, "title"));
        task.addProperty("content", str(challenge, "content"));
        task.addProperty("why", str(challenge, "content_why_do_it"));
        task.addProperty("points", challenge.get("points").getAsInt());
        task.addProperty("taskStatus", "no_start");
        task.add("therapy", seeded("therapies", str(challenge, "therapy_id")));
        JsonObject element = new JsonObject();
        element.addProperty("title", str(challenge, "title"));
        element.add("task", task);
        return element;
    }

    /** The seeded challenge of a programme task, its status from the task's as projectz names it. */
    JsonObject challenge(JsonObject task) {
        JsonObject challenge = seeded("challenges", str(task, "challengeId")).deepCopy();
        String status = str(task, "taskStatus");
        challenge.addProperty("status", "done".equals(status) ? "awarded" : "doing".equals(status) ? "accepted" : "available");
        return challenge;
    }
}
