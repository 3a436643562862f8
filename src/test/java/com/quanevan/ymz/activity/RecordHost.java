package com.quanevan.ymz.activity;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.ui.recordshow.RecordShowActivity;

import server.Users;

/** Helpers of the recording and story show tests: stories shared on the backend, roles. */
public abstract class RecordHost extends JobHost {
    /** The story show openStory went through. */
    public RecordShowActivity show;

    /** Signs in an account with the role (null: a plain user), its profile loaded as the main screen does. */
    public Users.User signInAs(String name, String role) throws Exception {
        // Every account signed in this way uses the password "123456".
        Users.User u = signIn(name, "123456");
        u.role = role;
        // The role is set before the profile loads, so the app sees it.
        refreshProfile();
        return u;
    }

    /** The first lesson of the seeded books. */
    public JsonObject lesson() {
        // Takes the first entry of the lesson map's first list, in the map's own order.
        return backend.media.lessons.values().iterator().next().get(0);
    }

    /**
     * A reading of the lesson by the owner as the app leaves it on the backend (story media with its
     * audio and page times) and shared publicly daysAgo days ago; the share.
     */
    public JsonObject publish(Users.User owner, String title, int daysAgo, int flowers) {
        String lessonId = lesson().get("lessonId").getAsString();
        String audio = "upload/story-" + title + ".mp4";
        // 4096 zero bytes, served under a path built from the title.
        backend.files.put(audio, new byte[4096]);
        JsonObject m = new JsonObject();
        // The id comes from the media count: with two medias stored it is "story2".
        String mediaId = "story" + backend.media.medias.size();
        m.addProperty("mediaId", mediaId);
        m.addProperty("userId", owner.userId);
        m.addProperty("title", title);
        m.addProperty("contentType", "EduStory");
        m.addProperty("lessonId", lessonId);
        m.addProperty("recordUrl", backend.fileUrl(audio));
        // One page time per page: three pages.
        m.addProperty("configs", "1.000,2.000,3.000");
        backend.media.medias.put(mediaId, m);
        JsonObject s = new JsonObject();
        s.addProperty("shareId", "share-" + mediaId);
        s.addProperty("mediaId", mediaId);
        s.addProperty("userId", owner.userId);
        s.addProperty("title", title);
        s.addProperty("contentType", "EduStory");
        s.addProperty("lessonId", lessonId);
        // The long literal keeps the product from overflowing int: 30 days is 2,592,000,000 ms,
        // beyond int's maximum.
        s.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        s.addProperty("status", "normal");
        s.addProperty("flower", flowers);
        s.addProperty("playCount", 0);
        // Inserted first, as the newest share.
        backend.social.shares.add(0, s);
        return s;
    }

    /** Opens the story from the story show (RecordShowActivity's newest list), its pages and audio loaded. */
    public UserRecordActivity openStory(String title) throws Exception {
        show = launch(RecordShowActivity.class);
        waitUntil("the story show", () -> texts(show).contains(title));
        tapItem(show, title);
        UserRecordActivity record = (UserRecordActivity) follow(show);
        // audioPlayer is set only once the pages and audio have loaded.
        waitUntil("the pages", () -> record.audioPlayer != null);
        return record;
    }
}
