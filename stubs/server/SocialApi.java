/*
 * Part of the backend stand-in: the social service (friends and requests, groups and their members,
 * institutions, shares with likes and recommendations, achievements and rankings) and the users'
 * search and lists the user service answers from it.
 */
package server;

import com.easemob.chat.EMGroupManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static server.BackendServer.ALREADY_REQUESTED;
import static server.BackendServer.SOCIAL;
import static server.BackendServer.USER;
import static server.BackendServer.ageDays;
import static server.BackendServer.blank;
import static server.BackendServer.fail;
import static server.BackendServer.fields;
import static server.BackendServer.now;
import static server.BackendServer.ok;
import static server.BackendServer.str;

/**
 * Serves the social and user-search endpoints from in-memory state: the constructor seeds a public
 * share for the media service's public books and then registers the HTTP routes, whose handlers
 * pass the request's user and JSON body to methods that read and change the friends, requests,
 * groups, shares, recommended, likes and shareCounts collections and report rule breaks by
 * throwing BackendServer.Failure with a message. Groups, institutions and an institution's classes
 * share one map and are linked through a class's instId, and membership roles decide who may edit,
 * add, remove or dissolve. Shares are kept newest first and sent through view, which adds the
 * owner, like count and any review from the assignments service, while flowers, story counts and
 * task totals from the media and assignments services drive the rankings and achievements.
 */
public class SocialApi {
    public static final String INSTITUTION = "institution";

    final BackendServer server;
    final Users users;

    /** userId -> friends' ids. */
    public final Map<String, Set<String>> friends = new LinkedHashMap<>();
    /** Pending requests: requestId -> {from, to, content}. */
    public final Map<String, String[]> requests = new LinkedHashMap<>();

    public static class Group {
        public String id;
        public String groupType;
        public String title;
        public String desc;
        public String code;
        public String photoUrl;
        public String createDate;
        public String hxGroupId;
        /** For a class: the id of its institution. */
        public String instId;
        /** userId -> role (groupAdmin, groupTeacher, groupMember). */
        public final Map<String, String> members = new LinkedHashMap<>();
    }

    public final Map<String, Group> groups = new LinkedHashMap<>();
    /** Shares, newest first: public (no groupId) or to a group. */
    public final List<JsonObject> shares = new ArrayList<>();
    /** Recommended public story shares in their order. */
    public final List<String> recommended = new ArrayList<>();
    /** shareId -> who gave flowers. */
    private final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** Every share the app reported making to a platform, with its "userId". */
    public final List<JsonObject> shareCounts = new ArrayList<>();
    private final Random random = new Random();

    SocialApi(BackendServer server) throws BackendServer.Failure {
        this.server = server;
        this.users = server.users;
        for (String id : server.media.publicBooks) {
            JsonObject m = server.media.media(id);
            newShare(null, id, str(m, "title"), str(m, "desc"), str(m, "snapshotUrl"), str(m, "contentType"));
        }
        String f = SOCIAL + "/friend";
        server.route("GET", f + "/MyFriends", r -> ok("users", r.page(friendsOf(r.user()))));
        server.route("GET", f + "/MyFriendRequests", r -> friendRequests(r.user()));
        server.route("POST", f + "/RequestFriend", r -> requestFriend(r.user(), r.json("FriendRequest")));
        server.route("POST", f + "/RespondRequestFriend", r -> respond(r.user(), r.json("RespondOperate")));

        String u = USER + "/user";
        server.route("GET", u + "/FindUsers/([^/]+)", r -> ok("users", find(r.arg(1), r.query.get("searchKey"))));
        server.route("GET", u + "/ListUsers", r -> ok("users", r.page(users.all())));
        server.route("GET", u + "/GetUser/([^/]+)", r -> ok("user", users.get(r.arg(1))));
        server.route("GET", u + "/([^/]+)", r -> {
            r.user();
            Users.User user = users.get(r.arg(1));
            return ok("user", user, "location", user.location);
        });

        String g = SOCIAL + "/group";
        server.route("GET", g + "/Groups/Mine/([^/]+)", r -> {
            List<Map<String, Object>> mine = r.page(myGroups(r.user(), r.arg(1)));
            // no list at all is how the app reads "in no group"
            return ok("groups", mine.isEmpty() ? null : mine);
        });
        server.route("GET", g + "/GetUsers/([^/]+)/([^/]+)", r -> ok("users", r.page(groupUsers(r.user(), group(r.arg(1)), r.arg(2)))));
        server.route("POST", g + "/?", r -> createOrJoin(r.user(), r.json("GroupArgu")));
        server.route("PUT", g + "/?", r -> modify(r.user(), r.json("GroupArgu")));
        server.route("POST", g + "/Users", r -> addUsers(r.user(), r.json("UsersOption")));
        server.route("POST", g + "/User/([^/]+)/Mobile/([^/]+)", r -> addByMobile(r.user(), group(r.arg(1)), r.arg(2)));
        server.route("DELETE", g + "/User/([^/]+)/([^/]+)", r -> removeUser(r.user(), group(r.arg(1)), r.arg(2)));
        server.route("DELETE", g + "/([^/]+)", r -> dissolve(r.user(), group(r.arg(1))));
        server.route("POST", "/upload/groupphoto", this::uploadGroupPhoto);

        String s = SOCIAL + "/share";
        server.route("GET", s + "/PublicShares/(book|story)/([^/]+)", r -> ok("shares", r.page(publicShares(r.arg(1), r.arg(2)))));
        server.route("GET", s + "/GroupShares/([^/]+)/([^/]+)", r -> ok("shares", r.page(groupShares(r.user(), group(r.arg(1)), r.arg(2)))));
        server.route("GET", s + "/Recommend", r -> ok("shares", r.page(recommendedShares())));
        server.route("POST", s + "/Recommend", r -> recommend(r.user(), r.json("RecommendStoriesArgu")));
        server.route("DELETE", s + "/Recommend/([^/]+)", r -> unrecommend(r.user(), r.arg(1)));
        server.route("POST", s + "/ShareCount", r -> shareCount(r.user(), r.json("ShareCountArgu")));
        server.route("POST", s + "/Like", r -> like(r.user(), r.json("Like")));
        server.route("DELETE", s + "/Remove/([^/]+)", r -> removeShare(r.user(), r.arg(1)));
        server.route("POST", s + "/ShareMedia", r -> shareMedia(r.user(), r.json("ShareOption")));

        String a = SOCIAL + "/achievements";
        server.route("GET", a + "/UserRanking/group/([^/]+)/([^/]+)", r -> ok("userStats",
                r.page(ranking(r.user(), r.arg(1), r.arg(2), r.query.get("groupId")))));
        server.route("GET", a + "/([^/]+)", r -> achievements(users.get(r.arg(1))));
    }

    List<Users.User> find(String option, String key) {
        List<Users.User> found = new ArrayList<>();
        for (Users.User u : users.all()) {
            String value = "mobile".equals(option) ? u.mobile : "username".equals(option) ? u.username : u.nickname;
            if (!blank(key) && value != null && value.contains(key)) {
                found.add(u);
            }
        }
        return found;
    }

    // ---- friends ----

    synchronized Set<String> friendIds(String userId) {
        return friends.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    synchronized List<Users.User> friendsOf(Users.User u) {
        List<Users.User> list = new ArrayList<>();
        for (String id : friendIds(u.userId)) {
            list.add(users.byId(id));
        }
        return list;
    }

    synchronized Object friendRequests(Users.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, String[]> e : requests.entrySet()) {
            if (e.getValue()[1].equals(u.userId)) {
                list.add(fields("requestId", e.getKey(), "user", users.byId(e.getValue()[0]), "content", e.getValue()[2]));
            }
        }
        return ok("reqList", list);
    }

    synchronized Object requestFriend(Users.User u, JsonObject o) throws BackendServer.Failure {
        Users.User to = users.get(str(o, "userId"));
        if (to == u) {
            throw fail("不能添加自己为好友");
        }
        if (friendIds(u.userId).contains(to.userId)) {
            throw fail("你们已经是好友了");
        }
        for (String[] req : requests.values()) {
            if (req[0].equals(u.userId) && req[1].equals(to.userId)) {
                throw fail(ALREADY_REQUESTED, "已发送过好友请求");
            }
        }
        requests.put(server.newId("r"), new String[]{u.userId, to.userId, str(o, "content")});
        return ok();
    }

    synchronized Object respond(Users.User u, JsonObject o) throws BackendServer.Failure {
        String[] req = requests.get(str(o, "requestId"));
        if (req == null || !req[1].equals(u.userId)) {
            throw fail("好友请求不存在");
        }
        requests.remove(str(o, "requestId"));
        if ("approve".equals(str(o, "respondType"))) {
            friendIds(req[0]).add(req[1]);
            friendIds(req[1]).add(req[0]);
        }
        return ok();
    }

    // ---- groups ----

    synchronized Group group(String id) throws BackendServer.Failure {
        Group g = groups.get(id);
        if (g == null) {
            throw fail("群组不存在");
        }
        return g;
    }

    /** A role that runs a group or teaches in it. */
    static boolean isAdmin(String role) {
        return "groupAdmin".equals(role) || "groupTeacher".equals(role);
    }

    void requireMember(Group g, Users.User u) throws BackendServer.Failure {
        if (!g.members.containsKey(u.userId)) {
            throw fail("你不是该群组成员");
        }
    }

    void requireAdmin(Group g, Users.User u) throws BackendServer.Failure {
        if (!isAdmin(g.members.get(u.userId))) {
            throw fail("只有管理员可以操作");
        }
    }

    Map<String, Object> info(Group g, Users.User u) {
        int assets = 0;
        for (JsonObject s : shares) {
            if (g.id.equals(str(s, "groupId"))) {
                assets++;
            }
        }
        return fields("id", g.id, "groupType", g.groupType, "role", g.members.get(u.userId), "title", g.title, "desc", g.desc,
                "createDate", g.createDate, "photoUrl", g.photoUrl, "userCount", String.valueOf(g.members.size()),
                "hxGroupId", g.hxGroupId, "assetCount", assets);
    }

    /** The user's groups of the type. */
    synchronized List<Map<String, Object>> myGroups(Users.User u, String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.containsKey(u.userId) && type.equals(g.groupType)) {
                list.add(info(g, u));
            }
        }
        return list;
    }

    /** The members (each with its role in the group), or an institution's pupils in no class yet. */
    synchronized List<JsonObject> groupUsers(Users.User me, Group g, String queryType) throws BackendServer.Failure {
        requireMember(g, me);
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : g.members.entrySet()) {
            if ("notInClassUsers".equals(queryType) && (!"groupMember".equals(e.getValue()) || inClass(g, e.getKey()))) {
                continue;
            }
            JsonObject member = users.byId(e.getKey()).toJson();
            member.addProperty("role", e.getValue());
            list.add(member);
        }
        return list;
    }

    /**
     * Creates a group (title given), a class when the code is an institution's (its teachers
     * only), or joins the group with the code.
     */
    synchronized Object createOrJoin(Users.User u, JsonObject o) throws BackendServer.Failure {
        String title = str(o, "title");
        String code = str(o, "code");
        if (!blank(title) && !blank(code)) {
            Group inst = institutionByCode(code);
            if (inst == null) {
                throw fail("机构码不存在");
            }
            if (!isAdmin(inst.members.get(u.userId))) {
                throw fail("只有机构的老师可以创建班级");
            }
            Group c = newGroup("inst_class", title, u);
            c.desc = str(o, "desc");
            c.instId = inst.id;
            return ok("groupId", c.id, "group", info(c, u));
        }
        if (blank(title)) {
            for (Group g : groups.values()) {
                if (!blank(code) && code.equals(g.code)) {
                    if (g.members.containsKey(u.userId)) {
                        throw fail("你已经在该群组中");
                    }
                    g.members.put(u.userId, "groupMember");
                    return ok("groupId", g.id, "group", info(g, u));
                }
            }
            throw fail("群组码不存在");
        }
        Group g = newGroup("group", title, u);
        g.desc = str(o, "desc");
        return ok("groupId", g.id, "group", info(g, u));
    }

    /** A new group of the type with the user as its admin. */
    public synchronized Group newGroup(String type, String title, Users.User admin) {
        Group g = new Group();
        g.id = server.newId("g");
        g.groupType = type;
        g.title = title;
        g.code = String.format("%06d", random.nextInt(1000000));
        g.createDate = now();
        g.hxGroupId = "hxg" + g.id;
        EMGroupManager.getInstance().named(g.hxGroupId, title);
        g.members.put(admin.userId, "groupAdmin");
        groups.put(g.id, g);
        return g;
    }

    /**
     * An institution: a group of its teachers and pupils (user.instId), its code the one classes
     * are created under. The users' profile roles say who teaches.
     */
    public synchronized Group institution(String title, String code, Users.User... users) {
        Group inst = new Group();
        inst.id = server.newId("i");
        inst.groupType = INSTITUTION;
        inst.title = title;
        inst.code = code;
        inst.createDate = now();
        groups.put(inst.id, inst);
        for (Users.User u : users) {
            enrol(inst, u);
        }
        return inst;
    }

    /** The institution with the code, or null. */
    synchronized Group institutionByCode(String code) {
        for (Group g : groups.values()) {
            if (INSTITUTION.equals(g.groupType) && code.equals(g.code)) {
                return g;
            }
        }
        return null;
    }

    /** Makes the user one of the institution's: a teacher by the profile's role, else a pupil. */
    synchronized void enrol(Group inst, Users.User u) {
        u.instId = inst.id;
        inst.members.put(u.userId, isAdmin(u.role) ? "groupTeacher" : "groupMember");
    }

    /** The institution as the profile carries it (SInstitution), or null. */
    synchronized Map<String, Object> institutionInfo(String instId) {
        Group inst = groups.get(instId);
        return inst == null ? null
                : fields("groupId", inst.id, "title", inst.title, "desc", inst.desc, "logoUrl", inst.photoUrl, "code", inst.code);
    }

    /** True when the user is in one of the institution's classes. */
    boolean inClass(Group inst, String userId) {
        for (Group c : groups.values()) {
            if (inst.id.equals(c.instId) && c.members.containsKey(userId)) {
                return true;
            }
        }
        return false;
    }

    synchronized Object modify(Users.User u, JsonObject o) throws BackendServer.Failure {
        Group g = group(str(o, "groupId"));
        requireAdmin(g, u);
        if (blank(str(o, "title"))) {
            throw fail("名称不能为空");
        }
        g.title = str(o, "title");
        EMGroupManager.getInstance().named(g.hxGroupId, g.title);
        if (str(o, "desc") != null) {
            g.desc = str(o, "desc");
        }
        return ok("groupId", g.id, "group", info(g, u));
    }

    synchronized Object addUsers(Users.User u, JsonObject o) throws BackendServer.Failure {
        Group g = group(str(o, "groupId"));
        requireAdmin(g, u);
        JsonArray ids = o.has("userIds") ? o.getAsJsonArray("userIds") : new JsonArray();
        for (JsonElement e : ids) {
            Users.User member = users.get(e.getAsString());
            if (g.members.containsKey(member.userId)) {
                throw fail(member.nickname + " 已经在群组中");
            }
        }
        for (JsonElement e : ids) {
            g.members.put(e.getAsString(), "groupMember");
        }
        return ok();
    }

    synchronized Object addByMobile(Users.User u, Group g, String mobile) throws BackendServer.Failure {
        requireAdmin(g, u);
        Users.User member = users.byName(mobile);
        if (member == null) {
            throw fail("该手机号未注册");
        }
        if (g.members.containsKey(member.userId)) {
            throw fail("该用户已经在群组中");
        }
        g.members.put(member.userId, "groupMember");
        // a pupil enrolled into a class joins its institution, named after it if it has no name yet
        Group inst = g.instId == null ? null : groups.get(g.instId);
        if (inst != null && member.instId == null) {
            enrol(inst, member);
            if (mobile.equals(member.nickname)) {
                member.nickname = inst.title + mobile.substring(Math.max(0, mobile.length() - 6));
            }
        }
        return ok();
    }

    /** An admin removes a member; a member removing itself quits. */
    synchronized Object removeUser(Users.User u, Group g, String userId) throws BackendServer.Failure {
        if (!u.userId.equals(userId)) {
            requireAdmin(g, u);
        }
        if (g.members.remove(userId) == null) {
            throw fail("该用户不在群组中");
        }
        return ok();
    }

    synchronized Object dissolve(Users.User u, Group g) throws BackendServer.Failure {
        if (!"groupAdmin".equals(g.members.get(u.userId))) {
            throw fail("只有群主可以解散群组");
        }
        groups.remove(g.id);
        return ok();
    }

    Object uploadGroupPhoto(BackendServer.Request r) throws BackendServer.Failure {
        Users.User u = r.user();
        Group g = group(str(MediaApi.uploadOption(r), "targetId"));
        requireAdmin(g, u);
        g.photoUrl = server.media.store("photo", r.part("file"));
        return ok("fileurl", g.photoUrl);
    }

    // ---- shares ----

    synchronized JsonObject share(String id) throws BackendServer.Failure {
        for (JsonObject s : shares) {
            if (id.equals(str(s, "shareId"))) {
                return s;
            }
        }
        throw fail("分享不存在");
    }

    /** A new public share by the user (none for the seed's); the caller sends it to a group or user. */
    synchronized JsonObject newShare(String userId, String mediaId, String title, String desc, String snapshotUrl, String contentType) {
        JsonObject s = new JsonObject();
        s.addProperty("shareId", server.newId("s"));
        s.addProperty("mediaId", mediaId);
        s.addProperty("userId", userId);
        s.addProperty("title", title);
        s.addProperty("description", desc);
        s.addProperty("snapshotUrl", snapshotUrl);
        s.addProperty("contentType", contentType);
        s.addProperty("date", now());
        s.addProperty("status", "normal");
        s.addProperty("flower", 0);
        s.addProperty("playCount", 0);
        shares.add(0, s);
        return s;
    }

    /** A share as sent: with its owner, its likes and the teacher's review of it. */
    JsonObject view(JsonObject s) {
        JsonObject v = s.deepCopy();
        Users.User owner = users.byId(str(s, "userId"));
        if (owner != null) {
            v.add("user", owner.toJson());
        }
        v.addProperty("likeCount", likes.getOrDefault(str(s, "shareId"), Set.of()).size());
        JsonObject review = server.assignments.review(str(s, "mediaId"));
        if (review != null) {
            v.add("review", review);
        }
        return v;
    }

    /** Shares a media, or a lesson (EduLesson: mediaId is the lesson's id), to everyone or a group. */
    synchronized Object shareMedia(Users.User u, JsonObject o) throws BackendServer.Failure {
        JsonObject m = "EduLesson".equals(str(o, "contentType")) ? server.media.lesson(str(o, "mediaId")) : server.media.media(str(o, "mediaId"));
        String type = str(o, "shareType");
        String dest = str(o, "destId");
        if ("group".equals(type)) {
            requireMember(group(dest), u);
        }
        String contentType = str(o, "contentType") != null ? str(o, "contentType") : str(m, "contentType");
        JsonObject s = newShare(u.userId, str(m, "mediaId"), str(m, "title"), str(m, "desc"), str(m, "snapshotUrl"), contentType);
        s.addProperty("lessonId", str(m, "lessonId"));
        if ("group".equals(type)) {
            s.addProperty("groupId", dest);
        }
        return ok("shareId", str(s, "shareId"));
    }

    /** Public shares of books or stories: newest, or the most liked within a week, a month or ever. */
    synchronized List<JsonObject> publicShares(String mediaType, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shares) {
            boolean story = "EduStory".equals(str(s, "contentType"));
            if (str(s, "groupId") == null && story == "story".equals(mediaType)) {
                list.add(view(s));
            }
        }
        if (!"newest".equals(order)) {
            long since = "weekHottest".equals(order) ? 7 : "monthHottest".equals(order) ? 31 : 100000;
            list.removeIf(s -> ageDays(str(s, "date")) > since);
            list.sort(Comparator.comparingInt((JsonObject s) -> s.get("likeCount").getAsInt() + s.get("flower").getAsInt()).reversed());
        }
        return list;
    }

    synchronized List<JsonObject> recommendedShares() {
        List<JsonObject> list = new ArrayList<>();
        for (String id : recommended) {
            for (JsonObject s : shares) {
                if (id.equals(str(s, "shareId"))) {
                    list.add(view(s));
                }
            }
        }
        return list;
    }

    synchronized List<JsonObject> groupShares(Users.User u, Group g, String mediaType) throws BackendServer.Failure {
        requireMember(g, u);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : shares) {
            if (g.id.equals(str(s, "groupId")) && matches(s, mediaType)) {
                list.add(view(s));
            }
        }
        return list;
    }

    /** The app asks for a group's books, lessons or workcells. */
    static boolean matches(JsonObject s, String mediaType) {
        String type = str(s, "contentType");
        switch (mediaType) {
            case "book":
                return "EduBook".equals(type) || "EduBookURL".equals(type);
            case "lesson":
                return "EduLesson".equals(type);
            default:
                return "EduWorkcell".equals(type);
        }
    }

    /** Admins (the profile's role, as the app shows its admin buttons) pick the recommended stories. */
    boolean isRecommender(Users.User u) {
        if ("groupAdmin".equals(u.role)) {
            return true;
        }
        for (Group g : groups.values()) {
            if ("groupAdmin".equals(g.members.get(u.userId)) && "ymz_category".equals(g.groupType)) {
                return true;
            }
        }
        return false;
    }

    synchronized Object recommend(Users.User u, JsonObject o) throws BackendServer.Failure {
        if (!isRecommender(u)) {
            throw fail("没有推荐权限");
        }
        for (JsonElement e : o.getAsJsonArray("recommendStories")) {
            String id = str(e.getAsJsonObject(), "shareId");
            share(id);
            if (!recommended.contains(id)) {
                recommended.add(id);
            }
        }
        return ok();
    }

    synchronized Object unrecommend(Users.User u, String shareId) throws BackendServer.Failure {
        if (!isRecommender(u)) {
            throw fail("没有推荐权限");
        }
        if (!recommended.remove(shareId)) {
            throw fail("该故事未被推荐");
        }
        return ok();
    }

    synchronized Object shareCount(Users.User u, JsonObject o) {
        o.addProperty("userId", u.userId);
        shareCounts.add(o);
        return ok();
    }

    /** Flowers for a share: each user once; the share's owner collects them. */
    synchronized Object like(Users.User u, JsonObject o) throws BackendServer.Failure {
        JsonObject s = share(str(o, "shareId"));
        String owner = str(s, "userId");
        if (u.userId.equals(owner)) {
            throw fail("不能给自己的作品送花");
        }
        if (!likes.computeIfAbsent(str(s, "shareId"), k -> new LinkedHashSet<>()).add(u.userId)) {
            throw fail("你已经送过花了");
        }
        int points = o.has("point") ? o.get("point").getAsInt() : 1;
        s.addProperty("flower", s.get("flower").getAsInt() + points);
        server.media.addFlowers(owner, points);
        return ok("userFlower", String.valueOf(server.media.flowersOf(owner)), "mediaFlower", String.valueOf(s.get("flower").getAsInt()));
    }

    /** The owner removes its share; an admin of the share's group or a recommender may too. */
    synchronized Object removeShare(Users.User u, String shareId) throws BackendServer.Failure {
        JsonObject s = share(shareId);
        boolean allowed = u.userId.equals(str(s, "userId")) || isRecommender(u);
        String groupId = str(s, "groupId");
        if (!allowed && groupId != null && groups.containsKey(groupId)) {
            allowed = isAdmin(groups.get(groupId).members.get(u.userId));
        }
        if (!allowed) {
            throw fail("只能删除自己的分享");
        }
        shares.remove(s);
        recommended.remove(shareId);
        // a class's homework taken back: its students' assignments go with it
        server.assignments.removeShare(shareId);
        return ok();
    }

    // ---- achievements ----

    /** Points: 10 for each story recorded and one for each flower; the sleep programme's cards done. */
    Object achievements(Users.User u) {
        int stories = server.media.storyCount(u.userId, Long.MAX_VALUE);
        int flowers = server.media.flowersOf(u.userId);
        return ok("completedTaskCount", server.assignments.taskDone(u.userId), "earnedPoints", stories * 10 + flowers,
                "totalPoints", stories * 10 + flowers, "score", stories * 10, "flower", flowers);
    }

    /** A group's members ranked; stars are the stories made within the time scope (all, month, week). */
    synchronized List<Map<String, Object>> ranking(Users.User me, String rank, String scope, String groupId) throws BackendServer.Failure {
        long days = "week".equals(scope) ? 7 : "month".equals(scope) ? 31 : Long.MAX_VALUE;
        Group g = group(groupId);
        requireMember(g, me);
        List<Map<String, Object>> stats = new ArrayList<>();
        for (String id : g.members.keySet()) {
            Users.User u = users.byId(id);
            Map<String, String> task = Map.of("total", String.valueOf(server.assignments.taskTotal(u.userId)),
                    "done", String.valueOf(server.assignments.taskDone(u.userId)));
            stats.add(fields("user", u, "star", String.valueOf(server.media.storyCount(u.userId, days)),
                    "flower", String.valueOf(server.media.flowersOf(u.userId)), "task", task));
        }
        String key = "flower".equals(rank) ? "flower" : "star";
        stats.sort(Comparator.comparingInt((Map<String, Object> st) -> "task".equals(rank)
                ? Integer.parseInt(((Map<String, String>) st.get("task")).get("done"))
                : Integer.parseInt((String) st.get(key))).reversed());
        return stats;
    }
}
