/*
 * Part of the backend stand-in: the media service (books and their lessons, stories, notices, the
 * sleep-assistance media, scores) and the uploads.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.MEDIA;
import static server.BackendServer.fail;
import static server.BackendServer.ok;
import static server.BackendServer.str;

public class MediaApi {
    final BackendServer server;
    /** Every media by id: books (seeded and copies on a user's shelf), stories, uploads. */
    public final Map<String, JsonObject> medias = new LinkedHashMap<>();
    /** Lessons of a book by the book's own id (copies read their source's). */
    public final Map<String, List<JsonObject>> lessons = new LinkedHashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** Public shares of seeded books (the social service starts with them). */
    final List<JsonObject> seedShares = new ArrayList<>();
    /** The sleep-assistance (SOS) book. */
    public String sosMediaId;
    /** Flowers each user has been given. */
    final Map<String, Integer> flowers = new LinkedHashMap<>();
    private int nextId = 1;

    MediaApi(BackendServer server) throws Exception {
        this.server = server;
        loadSeed();
        String m = MEDIA;
        server.route("POST", m + "/media", r -> create(r.user(), r.json("MediaBase")));
        server.route("GET", m + "/media/MyMedias", r -> myMedias(r.user(), r.query.get("queryType"), r.intQuery("startPos", 0), r.intQuery("endPos", 19)));
        server.route("GET", m + "/media/Notices/?", r -> ok("notices", notices));
        server.route("GET", m + "/media/GetStory/([^/]+)", r -> ok("story", story(media(r.arg(1)))));
        server.route("POST", m + "/media/TransferMedia", r -> transfer(r.user(), r.json("TransferOption")));
        server.route("GET", m + "/media/([^/]+)", r -> ok("media", media(r.arg(1))));
        server.route("DELETE", m + "/media/([^/]+)", r -> delete(r.user(), r.arg(1)));
        server.route("GET", m + "/lesson/Lessons/([^/]+)", r -> ok("lessons", lessonsOf(media(r.arg(1)))));
        server.route("GET", m + "/lesson/([^/]+)", r -> ok("lessons", List.of(lesson(r.arg(1)))));
        server.route("GET", m + "/score/ScoreStat/([^/]+)", r -> scoreStat(r.arg(1)));
        server.route("GET", m + "/ralmevan/SOS", r -> ok("media", media(sosMediaId)));
        server.route("POST", "/upload/media", this::uploadMedia);
        server.route("POST", "/upload/userphoto", this::uploadUserPhoto);
    }

    /** Books, lessons, notices and the SOS book from data/seed.json; paths in it are files under data/. */
    private void loadSeed() throws Exception {
        File f = new File(BackendServer.dataDir(), "seed.json");
        if (!f.exists()) {
            return;
        }
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("books")) {
            JsonObject book = e.getAsJsonObject().deepCopy();
            JsonArray ls = book.has("lessons") ? book.remove("lessons").getAsJsonArray() : new JsonArray();
            book.addProperty("snapshotUrl", server.abs(str(book, "snapshotUrl")));
            book.addProperty("status", "normal");
            book.addProperty("createDate", BackendServer.now());
            medias.put(str(book, "mediaId"), book);
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement le : ls) {
                JsonObject l = le.getAsJsonObject();
                l.addProperty("mediaId", str(book, "mediaId"));
                for (String key : new String[]{"videoUrl", "audioUrl", "plistUrl", "snapshotUrl"}) {
                    if (l.has(key)) {
                        l.addProperty(key, server.abs(str(l, key)));
                    }
                }
                if (l.has("photoUrls")) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement p : l.getAsJsonArray("photoUrls")) {
                        urls.add(server.abs(p.getAsString()));
                    }
                    l.add("photoUrls", urls);
                }
                list.add(l);
            }
            lessons.put(str(book, "mediaId"), list);
        }
        if (seed.has("notices")) {
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                notices.add(e.getAsJsonObject());
            }
        }
        sosMediaId = str(seed, "sos");
        if (seed.has("shares")) {
            for (JsonElement e : seed.getAsJsonArray("shares")) {
                JsonObject m = medias.get(str(e.getAsJsonObject(), "mediaId"));
                JsonObject s = new JsonObject();
                s.addProperty("shareId", "seed" + seedShares.size());
                for (String key : new String[]{"mediaId", "title", "snapshotUrl", "contentType"}) {
                    s.add(key, m.get(key));
                }
                s.addProperty("description", str(m, "desc"));
                s.addProperty("date", BackendServer.now());
                s.addProperty("flower", 0);
                s.addProperty("playCount", 0);
                seedShares.add(s);
            }
        }
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    public synchronized JsonObject media(String id) throws BackendServer.Failure {
        JsonObject m = medias.get(id);
        if (m == null) {
            throw fail("资源不存在");
        }
        return m;
    }

    /** The book a lesson list belongs to: a copy on a shelf reads its source's lessons. */
    String rootOf(JsonObject media) {
        String source = str(media, "sourceId");
        return source != null ? source : str(media, "mediaId");
    }

    List<JsonObject> lessonsOf(JsonObject media) {
        List<JsonObject> list = lessons.get(rootOf(media));
        return list == null ? new ArrayList<>() : list;
    }

    synchronized JsonObject lesson(String lessonId) throws BackendServer.Failure {
        for (List<JsonObject> list : lessons.values()) {
            for (JsonObject l : list) {
                if (lessonId.equals(str(l, "lessonId"))) {
                    return l;
                }
            }
        }
        throw fail("课程不存在");
    }

    synchronized Object create(Users.User u, JsonObject base) throws BackendServer.Failure {
        if (BackendServer.blank(str(base, "contentType"))) {
            throw fail("缺少内容类型");
        }
        JsonObject m = new JsonObject();
        String id = newId("m");
        m.addProperty("mediaId", id);
        m.addProperty("userId", u.userId);
        m.addProperty("title", str(base, "title"));
        m.addProperty("desc", str(base, "desc"));
        m.addProperty("contentType", str(base, "contentType"));
        m.addProperty("isPublic", "true".equals(str(base, "ispublic")));
        m.addProperty("status", "normal");
        m.addProperty("createDate", BackendServer.now());
        m.addProperty("reviewTargetId", str(base, "reviewTargetId"));
        m.addProperty("url", str(base, "url"));
        medias.put(id, m);
        return ok("mediaId", id);
    }

    synchronized Object myMedias(Users.User u, String queryType, int start, int end) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : medias.values()) {
            if (!u.userId.equals(str(m, "userId"))) {
                continue;
            }
            boolean own = str(m, "sourceId") == null;
            if ("ugc".equals(queryType) && !own || "favorites".equals(queryType) && own) {
                continue;
            }
            mine.add(m);
        }
        return ok("medias", BackendServer.page(mine, start, end));
    }

    /** A copy of the media on the shelf of destId ("0": the caller's own). */
    synchronized Object transfer(Users.User u, JsonObject option) throws BackendServer.Failure {
        JsonObject source = media(str(option, "mediaId"));
        String dest = str(option, "destId");
        Users.User to = dest == null || "0".equals(dest) ? u : server.users.byId(dest);
        if (to == null) {
            throw fail("用户不存在");
        }
        for (JsonObject m : medias.values()) {
            if (to.userId.equals(str(m, "userId")) && rootOf(source).equals(rootOf(m))) {
                return ok("mediaId", str(m, "mediaId"));
            }
        }
        JsonObject copy = source.deepCopy();
        String id = newId("m");
        copy.addProperty("mediaId", id);
        copy.addProperty("userId", to.userId);
        copy.addProperty("parentId", str(source, "mediaId"));
        copy.addProperty("sourceId", rootOf(source));
        copy.addProperty("createDate", BackendServer.now());
        medias.put(id, copy);
        source.addProperty("downloadCount", (source.has("downloadCount") ? source.get("downloadCount").getAsInt() : 0) + 1);
        return ok("mediaId", id);
    }

    synchronized Object delete(Users.User u, String id) throws BackendServer.Failure {
        JsonObject m = media(id);
        if (!u.userId.equals(str(m, "userId"))) {
            throw fail("只能删除自己的作品");
        }
        medias.remove(id);
        return ok();
    }

    JsonObject story(JsonObject m) throws BackendServer.Failure {
        JsonObject s = new JsonObject();
        for (String key : new String[]{"title", "desc", "mediaId", "contentType", "snapshotUrl", "lessonId", "parentId", "userId", "recordUrl", "configs"}) {
            if (m.has(key)) {
                s.add(key, m.get(key));
            }
        }
        s.addProperty("date", str(m, "createDate"));
        Users.User owner = server.users.byId(str(m, "userId"));
        if (owner != null) {
            s.addProperty("username", owner.username);
            s.addProperty("nickname", owner.nickname);
        }
        return s;
    }

    synchronized void addFlowers(String userId, int count) {
        flowers.merge(userId, count, Integer::sum);
    }

    synchronized Object scoreStat(String userId) {
        int done = 0;
        for (JsonObject m : medias.values()) {
            if (userId.equals(str(m, "userId")) && "EduStory".equals(str(m, "contentType"))) {
                done++;
            }
        }
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("statType", "STAT_TOTAL");
        stat.put("totalScore", done);
        stat.put("record", done);
        return ok("scoreStat", List.of(stat), "flowerStat", Map.of("flower", flowers.getOrDefault(userId, 0)));
    }

    /** Stores an uploaded file; the address it is served at. */
    String store(String folder, BackendServer.Part file) throws BackendServer.Failure {
        if (file == null || file.data.length == 0) {
            throw fail("文件为空");
        }
        String name = folder + "/" + newId("f") + "-" + (file.filename == null ? "file" : file.filename);
        server.files.put(name, file.data);
        return server.fileUrl(name);
    }

    Object uploadMedia(BackendServer.Request r) throws BackendServer.Failure {
        Users.User u = r.user();
        JsonObject option = JsonParser.parseString(r.part("FileUpload").text()).getAsJsonObject();
        JsonObject m = media(str(option, "mediaId"));
        if (!u.userId.equals(str(m, "userId"))) {
            throw fail("只能上传到自己的作品");
        }
        String url = store("upload", r.part("file"));
        synchronized (this) {
            m.addProperty("recordUrl", url);
            m.addProperty("lessonId", str(option, "lessonId"));
            m.addProperty("configs", str(option, "contentSettings"));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uploadId", newId("u"));
        info.put("totalSize", String.valueOf(r.part("file").data.length));
        info.put("endPosition", String.valueOf(r.part("file").data.length));
        info.put("status", "done");
        info.put("fileurl", url);
        info.put("mediaId", str(m, "mediaId"));
        return ok("uploadInfo", info);
    }

    Object uploadUserPhoto(BackendServer.Request r) throws BackendServer.Failure {
        Users.User u = r.user();
        JsonObject option = JsonParser.parseString(r.part("FileUpload").text()).getAsJsonObject();
        if (r.part("file") == null || option.get("totalSize").getAsLong() != r.part("file").data.length) {
            throw fail("文件大小不符");
        }
        u.photourl = store("photo", r.part("file"));
        return ok("fileurl", u.photourl);
    }

    static final Gson GSON = new Gson();
}
