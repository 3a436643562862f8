/*
 * Part of the backend stand-in: the assignment service (lesson plans with their task settings,
 * assignments to a class, today's tasks, answers and records).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.SOCIAL;
import static server.BackendServer.blank;
import static server.BackendServer.fail;
import static server.BackendServer.ok;
import static server.BackendServer.requireOwner;
import static server.BackendServer.str;

public class AssignmentApi {
    final BackendServer server;
    /** Lesson plans by id, each with its owner ("userId") and "taskSettings". */
    public final Map<String, JsonObject> workcells = new LinkedHashMap<>();
    /** A user's own default task settings. */
    final Map<String, JsonArray> taskSettings = new LinkedHashMap<>();
    /** Every assignment: one per student and plan, "toUserId", "shareId", "elements". */
    public final List<JsonObject> assignments = new ArrayList<>();

    AssignmentApi(BackendServer server) {
        this.server = server;
        String a = SOCIAL + "/assignment";
        server.route("GET", a + "/Today", r -> ok("assignment", today(r.user())));
        server.route("GET", a + "/Query/([^/]+)", r -> ok("assignments", r.page(inRange(forUser(r.arg(1)), r))));
        server.route("GET", a + "/Share/SerialAssignments/([^/]+)", r -> {
            r.user();
            return ok("assignments", inRange(forShare(r.arg(1)), r));
        });
        server.route("GET", a + "/FutureTasks", r -> ok("assignments", inRange(forUser(r.user().userId), r)));
        server.route("GET", a + "/Share/([^/]+)", r -> {
            r.user();
            return ok("assignments", r.page(forShare(r.arg(1))));
        });
        server.route("POST", a + "/Workcell", r -> saveWorkcell(r.user(), r.json("WorkcellArgu"), true));
        server.route("PUT", a + "/Workcell", r -> saveWorkcell(r.user(), r.json("WorkcellArgu"), false));
        server.route("PUT", a + "/Workcell/([^/]+)/TaskSetting", r -> setWorkcellTasks(r.user(), r.arg(1), r.json("TaskSettings")));
        server.route("DELETE", a + "/Workcell/([^/]+)", r -> removeWorkcell(r.user(), r.arg(1)));
        server.route("GET", a + "/Workcell/([^/]+)", r -> ok("workcell", workcell(r.arg(1))));
        server.route("GET", a + "/Workcells/Mine", r -> ok("workcells", r.page(myWorkcells(r.user(), r.query.get("wt")))));
        server.route("POST", a + "/Assign/Group/([^/]+)", r -> assign(r.user(), r.arg(1), r.json("AssignArgu")));
        server.route("PUT", a + "/Answer/([^/]+)", r -> answer(r.user(), r.arg(1), r.json("AnswerArgu")));
        server.route("GET", a + "/Records/([^/]+)", r -> ok("assignmentRecords", r.page(records(r.user(), r.arg(1)))));
        server.route("GET", a + "/TaskSettings", r -> ok("settings", taskSettings.getOrDefault(r.user().userId, new JsonArray())));
        server.route("PUT", a + "/TaskSettings", r -> {
            taskSettings.put(r.user().userId, settingsOf(r.json("TaskSettings")));
            return ok();
        });
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** A date as yyyy-MM-dd, so dates compare as text; the app also sends "2024-3-05" and "2024-3-5". */
    static String day(String date) {
        if (blank(date)) {
            return null;
        }
        String[] p = date.trim().split("[- ]");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return date;
        }
    }

    /** A day as the class's share gives it (AppUtils.formatDate reads yyyy-MM-dd'T'HH:mm:ssZ), or null. */
    static String iso(String day) {
        try {
            return day == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- lesson plans ----

    synchronized JsonObject workcell(String id) throws BackendServer.Failure {
        JsonObject w = workcells.get(id);
        if (w == null) {
            throw fail("课程计划不存在");
        }
        return w;
    }

    synchronized Object saveWorkcell(Users.User u, JsonObject argu, boolean create) throws BackendServer.Failure {
        if (blank(str(argu, "title"))) {
            throw fail("标题不能为空");
        }
        JsonObject w;
        if (create) {
            w = new JsonObject();
            w.addProperty("workcellId", server.newId("w"));
            w.addProperty("userId", u.userId);
            w.add("taskSettings", new JsonArray());
            workcells.put(str(w, "workcellId"), w);
        } else {
            w = workcell(str(argu, "workcellId"));
            requireOwner(w, u, "只能修改自己的课程计划");
        }
        for (String key : new String[]{"title", "desc", "duration", "workcellType"}) {
            if (argu.has(key)) {
                w.add(key, argu.get(key));
            }
        }
        return ok("workcell", w);
    }

    synchronized Object setWorkcellTasks(Users.User u, String id, JsonObject settings) throws BackendServer.Failure {
        JsonObject w = workcell(id);
        requireOwner(w, u, "只能修改自己的课程计划");
        w.add("taskSettings", settingsOf(settings));
        return ok();
    }

    /** The "settings" list of a TaskSettings body; the app leaves it out when it is null. */
    static JsonArray settingsOf(JsonObject body) {
        return body.has("settings") && body.get("settings").isJsonArray() ? body.getAsJsonArray("settings") : new JsonArray();
    }

    synchronized Object removeWorkcell(Users.User u, String id) throws BackendServer.Failure {
        requireOwner(workcell(id), u, "只能删除自己的课程计划");
        workcells.remove(id);
        return ok();
    }

    synchronized List<JsonObject> myWorkcells(Users.User u, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject w : workcells.values()) {
            if (u.userId.equals(str(w, "userId")) && (blank(type) || type.equals(str(w, "workcellType")))) {
                list.add(w);
            }
        }
        return list;
    }

    // ---- assignments ----

    /**
     * A plan given to every member of a class that isn't its teacher, from startDate to endDate; a
     * serial plan sent without an end runs on from its start. Assigning a plan the class already has
     * moves that share and its assignments to the new dates.
     */
    public Object assign(Users.User u, String groupId, JsonObject argu) throws BackendServer.Failure {
        synchronized (server.social) { // the social service's lock first, as its removeShare takes them
            return assignLocked(u, groupId, argu);
        }
    }

    private synchronized Object assignLocked(Users.User u, String groupId, JsonObject argu) throws BackendServer.Failure {
        SocialApi.Group g = server.social.group(groupId);
        server.social.requireAdmin(g, u);
        JsonObject w = workcell(str(argu, "workcellId"));
        String start = day(str(argu, "startDate"));
        String end = day(str(argu, "endDate"));
        if (end == null && !"serial".equals(str(w, "workcellType"))) {
            end = start;
        }
        if (start == null || end != null && end.compareTo(start) < 0) {
            throw fail("日期范围不正确");
        }
        JsonArray settings = w.getAsJsonArray("taskSettings");
        if (settings == null || settings.size() == 0) {
            throw fail("课程计划中没有任务");
        }
        JsonObject share = null;
        for (JsonObject s : server.social.shares) {
            if (groupId.equals(str(s, "groupId")) && str(w, "workcellId").equals(str(s, "mediaId"))) {
                share = s;
            }
        }
        if (share == null) {
            share = server.social.newShare(u.userId, str(w, "workcellId"), null, null, null, "EduWorkcell");
            share.addProperty("groupId", groupId);
        }
        String shareId = str(share, "shareId");
        share.addProperty("title", str(w, "title"));
        share.addProperty("description", str(w, "desc"));
        share.addProperty("workcellType", str(w, "workcellType"));
        share.addProperty("startDate", iso(start));
        share.addProperty("endDate", iso(end));
        share.addProperty("date", BackendServer.now());
        for (Map.Entry<String, String> member : g.members.entrySet()) {
            if (SocialApi.isAdmin(member.getValue())) {
                continue;
            }
            JsonObject as = null;
            for (JsonObject a : forShare(shareId)) {
                if (member.getKey().equals(str(a, "toUserId"))) {
                    as = a;
                }
            }
            if (as == null) {
                as = new JsonObject();
                as.addProperty("assignmentId", server.newId("a"));
                as.addProperty("shareId", shareId);
                as.addProperty("groupId", groupId);
                as.addProperty("workcellId", str(w, "workcellId"));
                as.addProperty("toUserId", member.getKey());
                as.add("fromUser", u.toJson());
                as.add("toUser", server.users.byId(member.getKey()).toJson());
                as.addProperty("taskStatus", "no_start");
                as.add("elements", elements(settings));
                assignments.add(as);
            }
            as.addProperty("title", str(w, "title"));
            as.addProperty("desc", str(w, "desc"));
            as.addProperty("startDate", start);
            as.addProperty("endDate", end);
        }
        return ok();
    }

    synchronized void removeShare(String shareId) {
        assignments.removeIf(a -> shareId.equals(str(a, "shareId")));
    }

    /** One element per task of each enabled setting, taskCount times. */
    JsonArray elements(JsonArray settings) {
        JsonArray list = new JsonArray();
        for (JsonElement e : settings) {
            JsonObject s = e.getAsJsonObject();
            if (s.has("enabled") && !s.get("enabled").getAsBoolean()) {
                continue;
            }
            int count = 1;
            try {
                count = Math.max(1, Integer.parseInt(str(s, "taskCount")));
            } catch (Exception ignored) {
            }
            for (int i = 0; i < count; i++) {
                JsonObject task = new JsonObject();
                task.addProperty("taskId", server.newId("t"));
                task.addProperty("taskType", str(s, "taskType"));
                task.addProperty("title", str(s, "taskTitle"));
                task.addProperty("lessonId", str(s, "lessonId"));
                task.addProperty("snapShotUrl", snapshot(s));
                task.addProperty("points", 10);
                task.addProperty("taskStatus", "no_start");
                JsonObject element = new JsonObject();
                element.addProperty("title", str(s, "lessonTitle") != null ? str(s, "lessonTitle") : str(s, "taskTitle"));
                element.addProperty("mediaId", str(s, "mediaId"));
                element.add("task", task);
                list.add(element);
            }
        }
        return list;
    }

    /** The picture of a task: its lesson's cover, if it has a lesson. */
    String snapshot(JsonObject setting) {
        if (str(setting, "lessonId") == null) {
            return null;
        }
        try {
            return str(server.media.lesson(str(setting, "lessonId")), "snapshotUrl");
        } catch (BackendServer.Failure lessonGone) {
            return null;
        }
    }

    synchronized List<JsonObject> forUser(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : assignments) {
            if (userId.equals(str(a, "toUserId"))) {
                list.add(a);
            }
        }
        return list;
    }

    synchronized List<JsonObject> forShare(String shareId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : assignments) {
            if (shareId.equals(str(a, "shareId"))) {
                list.add(a);
            }
        }
        return list;
    }

    /** The assignments running on some day of the request's startDate..endDate. */
    static List<JsonObject> inRange(List<JsonObject> list, BackendServer.Request r) {
        return inRange(list, r.query.get("startDate"), r.query.get("endDate"));
    }

    /** The assignments running on some day from..to; one without an end runs on from its start. */
    static List<JsonObject> inRange(List<JsonObject> list, String from, String to) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            String end = str(a, "endDate");
            if ((blank(to) || day(str(a, "startDate")).compareTo(day(to)) <= 0) && (blank(from) || end == null || end.compareTo(day(from)) >= 0)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Today's tasks: the elements of every assignment running today, in one assignment. */
    synchronized JsonObject today(Users.User u) {
        server.diagnose.programme(u);
        List<JsonObject> running = inRange(forUser(u.userId), today(), today());
        if (running.isEmpty()) {
            return null;
        }
        if (running.size() == 1) {
            return running.get(0);
        }
        JsonObject merged = running.get(0).deepCopy();
        JsonArray all = new JsonArray();
        for (JsonObject a : running) {
            all.addAll(a.getAsJsonArray("elements"));
        }
        merged.add("elements", all);
        return merged;
    }

    public synchronized Object answer(Users.User u, String assignmentId, JsonObject answer) throws BackendServer.Failure {
        String taskId = str(answer, "taskId");
        for (JsonObject a : assignments) {
            if (!u.userId.equals(str(a, "toUserId"))) {
                continue;
            }
            // today's tasks come as one assignment under its first id: the task id finds the rest
            for (JsonElement e : a.getAsJsonArray("elements")) {
                JsonObject element = e.getAsJsonObject();
                JsonObject task = element.getAsJsonObject("task");
                if (task != null && taskId != null && taskId.equals(str(task, "taskId"))) {
                    JsonObject stored = answer.deepCopy();
                    stored.addProperty("answerId", server.newId("ans"));
                    element.add("answer", stored);
                    String status = str(answer, "taskStatus") != null ? str(answer, "taskStatus") : "done";
                    task.addProperty("taskStatus", status);
                    a.addProperty("taskStatus", allDone(a) ? "done" : "doing");
                    return ok("answer", stored);
                }
            }
        }
        throw fail("任务不存在");
    }

    static boolean allDone(JsonObject a) {
        for (JsonElement e : a.getAsJsonArray("elements")) {
            if (e.getAsJsonObject().has("task") && !isDone(e)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answered tasks of a class's assignments (a student sees only their own), one record per
     * assignment, each task with the review made of its answer.
     */
    synchronized List<JsonObject> records(Users.User u, String id) {
        SocialApi.Group g = server.social.groups.get(id);
        String role = g == null ? null : g.members.get(u.userId);
        boolean teacher = SocialApi.isAdmin(role);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : assignments) {
            boolean mine = g != null && id.equals(str(a, "groupId")) && (teacher || u.userId.equals(str(a, "toUserId")));
            if (!mine) {
                continue;
            }
            JsonArray answered = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("elements")) {
                JsonObject element = e.getAsJsonObject();
                if (element.has("answer")) {
                    JsonObject review = review(str(element.getAsJsonObject("answer"), "mediaId"));
                    if (review != null) {
                        element.add("review", review);
                    }
                    answered.add(element);
                }
            }
            if (answered.size() == 0) {
                continue;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("assignmentId", str(a, "assignmentId"));
            rec.add("elements", answered);
            rec.add("user", a.get("toUser"));
            rec.addProperty("workcellTitle", str(a, "title"));
            rec.addProperty("workcellId", str(a, "workcellId"));
            rec.addProperty("startDate", str(a, "startDate"));
            rec.addProperty("endDate", str(a, "endDate"));
            list.add(rec);
        }
        return list;
    }

    /** The teacher's review of a recorded answer: the ReviewAudio media made for it, as an SElmReview. */
    JsonObject review(String answerMediaId) {
        if (blank(answerMediaId)) {
            return null;
        }
        for (JsonObject m : server.media.medias.values()) {
            if ("ReviewAudio".equals(str(m, "contentType")) && answerMediaId.equals(str(m, "reviewTargetId"))) {
                JsonObject review = new JsonObject();
                review.addProperty("id", str(m, "mediaId"));
                review.addProperty("mediaId", str(m, "mediaId"));
                review.addProperty("targetId", answerMediaId);
                review.addProperty("reviewDate", str(m, "createDate"));
                review.addProperty("reviewContent", str(m, "recordUrl"));
                review.addProperty("contentType", "ReviewAudio");
                return review;
            }
        }
        return null;
    }

    synchronized int taskTotal(String userId) {
        int n = 0;
        for (JsonObject a : forUser(userId)) {
            n += a.getAsJsonArray("elements").size();
        }
        return n;
    }

    synchronized int taskDone(String userId) {
        int n = 0;
        for (JsonObject a : forUser(userId)) {
            for (JsonElement e : a.getAsJsonArray("elements")) {
                if (isDone(e)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Whether an assignment's element holds a task that is done. */
    static boolean isDone(JsonElement element) {
        JsonObject task = element.getAsJsonObject().getAsJsonObject("task");
        return task != null && "done".equals(str(task, "taskStatus"));
    }
}
