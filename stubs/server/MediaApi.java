/*
 * Part of the backend stand-in: the media service (books and their lessons, stories, notices, the
 * sleep-assistance book, scores) and the uploads. Seed: data/seed.json, whose paths are files
 * under data/.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.BackendServer.MEDIA;
import static server.BackendServer.ageDays;
import static server.BackendServer.fail;
import static server.BackendServer.now;
import static server.BackendServer.ok;
import static server.BackendServer.requireOwner;
import static server.BackendServer.str;

public class MediaApi {
    final BackendServer server;
    /** Every media by id: books (seeded and copies on a user's shelf), stories, uploads. */
    public final Map<String, JsonObject> medias = new LinkedHashMap<>();
    /** Lessons of a book by the book's own id (copies read their source's). */
    public final Map<String, List<JsonObject>> lessons = new LinkedHashMap<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** The seed's books that start out shared to everyone (the social service shares them). */
    final List<String> publicBooks = new ArrayList<>();
    /** The sleep-assistance (SOS) book. */
    final String sosMediaId;
    /** Flowers each user has been given. */
    private final Map<String, Integer> flowers = new LinkedHashMap<>();

    MediaApi(BackendServer server) {
        this.server = server;
        JsonObject seed = server.seed("seed.json");
        for (JsonElement e : seed.getAsJsonArray("books")) {
            addBook(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("shares")) {
            publicBooks.add(str(e.getAsJsonObject(), "mediaId"));
        }
        sosMediaId = str(seed, "sos");
        String m = MEDIA;
        server.route("POST", m + "/media", r -> create(r.user(), r.json("MediaBase")));
        server.route("GET", m + "/media/MyMedias", r -> ok("medias", r.page(myMedias(r.user(), r.query.get("queryType")))));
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

    /** A seeded book and its lessons, their file paths made addresses. */
    private void addBook(JsonObject book) {
        String id = str(book, "mediaId");
        JsonArray ls = book.remove("lessons").getAsJsonArray();
        book.addProperty("snapshotUrl", server.abs(str(book, "snapshotUrl")));
        book.addProperty("status", "normal");
        book.addProperty("createDate", now());
        medias.put(id, book);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement le : ls) {
            JsonObject l = le.getAsJsonObject();
            l.addProperty("mediaId", id);
            for (String key : new String[]{"videoUrl", "audioUrl", "plistUrl", "snapshotUrl"}) {
                if (l.has(key)) {
                    l.addProperty(key, server.abs(str(l, key)));
                }
            }
            JsonArray urls = new JsonArray();
            for (JsonElement p : l.getAsJsonArray("photoUrls")) {
                urls.add(server.abs(p.getAsString()));
            }
            l.add("photoUrls", urls);
            list.add(l);
        }
        lessons.put(id, list);
    }

    synchronized JsonObject media(String id) throws BackendServer.Failure {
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
        String id = server.newId("m");
        m.addProperty("mediaId", id);
        m.addProperty("userId", u.userId);
        m.addProperty("title", str(base, "title"));
        m.addProperty("desc", str(base, "desc"));
        m.addProperty("contentType", str(base, "contentType"));
        m.addProperty("isPublic", "true".equals(str(base, "ispublic")));
        m.addProperty("status", "normal");
        m.addProperty("createDate", now());
        m.addProperty("reviewTargetId", str(base, "reviewTargetId"));
        m.addProperty("url", str(base, "url"));
        medias.put(id, m);
        return ok("mediaId", id);
    }

    /** The user's medias: "ugc" its own, "favorites" the books copied to its shelf. */
    synchronized List<JsonObject> myMedias(Users.User u, String queryType) {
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
        return mine;
    }

    /** A copy of the media on the shelf of destId ("0": the caller's own). */
    synchronized Object transfer(Users.User u, JsonObject option) throws BackendServer.Failure {
        JsonObject source = media(str(option, "mediaId"));
        String dest = str(option, "destId");
        Users.User to = dest == null || "0".equals(dest) ? u : server.users.get(dest);
        for (JsonObject m : medias.values()) {
            if (to.userId.equals(str(m, "userId")) && rootOf(source).equals(rootOf(m))) {
                return ok("mediaId", str(m, "mediaId"));
            }
        }
        JsonObject copy = source.deepCopy();
        String id = server.newId("m");
        copy.addProperty("mediaId", id);
        copy.addProperty("userId", to.userId);
        copy.addProperty("parentId", str(source, "mediaId"));
        copy.addProperty("sourceId", rootOf(source));
        copy.addProperty("createDate", now());
        medias.put(id, copy);
        source.addProperty("downloadCount", (source.has("downloadCount") ? source.get("downloadCount").getAsInt() : 0) + 1);
        return ok("mediaId", id);
    }

    synchronized Object delete(Users.User u, String id) throws BackendServer.Failure {
        requireOwner(media(id), u, "只能删除自己的作品");
        medias.remove(id);
        return ok();
    }

    JsonObject story(JsonObject m) {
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

    /** The stories the user has recorded within the last days. */
    synchronized int storyCount(String userId, long days) {
        int n = 0;
        for (JsonObject m : medias.values()) {
            if (userId.equals(str(m, "userId")) && "EduStory".equals(str(m, "contentType")) && ageDays(str(m, "createDate")) < days) {
                n++;
            }
        }
        return n;
    }

    synchronized int flowersOf(String userId) {
        return flowers.getOrDefault(userId, 0);
    }

    synchronized void addFlowers(String userId, int count) {
        flowers.merge(userId, count, Integer::sum);
    }

    Object scoreStat(String userId) {
        int done = storyCount(userId, Long.MAX_VALUE);
        Map<String, Object> stat = BackendServer.fields("statType", "STAT_TOTAL", "totalScore", done, "record", done);
        return ok("scoreStat", List.of(stat), "flowerStat", Map.of("flower", flowersOf(userId)));
    }

    /** Stores an uploaded file; the address it is served at. */
    String store(String folder, BackendServer.Part file) throws BackendServer.Failure {
        if (file == null || file.data.length == 0) {
            throw fail("文件为空");
        }
        String name = folder + "/" + server.newId("f") + "-" + (file.filename == null ? "file" : file.filename);
        server.files.put(name, file.data);
        return server.fileUrl(name);
    }

    /** The FileUpload part of an upload: what the file is for. */
    static JsonObject uploadOption(BackendServer.Request r) {
        return JsonParser.parseString(r.part("FileUpload").text()).getAsJsonObject();
    }

    Object uploadMedia(BackendServer.Request r) throws BackendServer.Failure {
        Users.User u = r.user();
        JsonObject option = uploadOption(r);
        JsonObject m = media(str(option, "mediaId"));
        requireOwner(m, u, "只能上传到自己的作品");
        String url = store("upload", r.part("file"));
        synchronized (this) {
            m.addProperty("recordUrl", url);
            m.addProperty("lessonId", str(option, "lessonId"));
            m.addProperty("configs", str(option, "contentSettings"));
        }
        String size = String.valueOf(r.part("file").data.length);
        return ok("uploadInfo", BackendServer.fields("uploadId", server.newId("u"), "totalSize", size, "endPosition", size,
                "status", "done", "fileurl", url, "mediaId", str(m, "mediaId")));
    }

    Object uploadUserPhoto(BackendServer.Request r) throws BackendServer.Failure {
        Users.User u = r.user();
        JsonObject option = uploadOption(r);
        if (r.part("file") == null || option.get("totalSize").getAsLong() != r.part("file").data.length) {
            throw fail("文件大小不符");
        }
        u.photourl = store("photo", r.part("file"));
        return ok("fileurl", u.photourl);
    }
}
