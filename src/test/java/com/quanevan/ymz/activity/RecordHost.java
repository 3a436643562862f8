package com.quanevan.ymz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.recordshow.RecordShowActivity;

import org.robolectric.shadows.ShadowDialog;

import server.Users;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the recording and story show tests: stories shared on the backend, roles, taps. */
public abstract class RecordHost extends JobHost {

    /** Signs in an account with the role (null: a plain user), its profile loaded as the main screen does. */
    public Users.User signInAs(String name, String role) throws Exception {
        Users.User u = signIn(name, "123456");
        u.role = role;
        AppGlobals.currentUser.refreshMyProfile(null);
        waitUntil("profile", () -> AppGlobals.currentUser.profile.userId != null && (role == null || AppGlobals.currentUser.profile.role != null));
        return u;
    }

    /** The first lesson of the seeded books. */
    public JsonObject lesson() {
        return backend.media.lessons.values().iterator().next().get(0);
    }

    /**
     * A reading of the lesson by the owner as the app leaves it on the backend (story media with its
     * audio and page times) and shared publicly daysAgo days ago; the share.
     */
    public JsonObject publish(Users.User owner, String title, int daysAgo, int flowers) {
        String lessonId = lesson().get("lessonId").getAsString();
        String audio = "upload/story-" + title + ".mp4";
        backend.files.put(audio, new byte[4096]);
        JsonObject m = new JsonObject();
        String mediaId = "story" + backend.media.medias.size();
        m.addProperty("mediaId", mediaId);
        m.addProperty("userId", owner.userId);
        m.addProperty("title", title);
        m.addProperty("contentType", "EduStory");
        m.addProperty("lessonId", lessonId);
        m.addProperty("recordUrl", backend.fileUrl(audio));
        m.addProperty("configs", "1.000,2.000,3.000");
        backend.media.medias.put(mediaId, m);
        JsonObject s = new JsonObject();
        s.addProperty("shareId", "share-" + mediaId);
        s.addProperty("mediaId", mediaId);
        s.addProperty("userId", owner.userId);
        s.addProperty("title", title);
        s.addProperty("contentType", "EduStory");
        s.addProperty("lessonId", lessonId);
        s.addProperty("date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - daysAgo * 86400000L)));
        s.addProperty("status", "normal");
        s.addProperty("flower", flowers);
        s.addProperty("playCount", 0);
        backend.social.shares.add(0, s);
        return s;
    }

    /** Opens the story from the story show (RecordShowActivity's newest list), its pages and audio loaded. */
    public UserRecordActivity openStory(String title) throws Exception {
        RecordShowActivity show = launch(RecordShowActivity.class);
        waitUntil("the story show", () -> texts(show).contains(title));
        tapItem(show, title);
        UserRecordActivity record = (UserRecordActivity) follow(show);
        waitUntil("the pages", () -> record.audioPlayer != null);
        return record;
    }

    /** Taps the view showing the text in the dialog on top. */
    public static void tapDialog(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = viewWithText(d.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + dialogTexts(), b);
        click(b);
        idleFor(300);
    }

    /** Taps the list or grid item showing the text. */
    public static void tapItem(Activity activity, String text) {
        View v = viewWithText(activity.getWindow().getDecorView(), text);
        assertNotNull("no item " + text, v);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view with the id (the story show's tabs inflate the same layout each). */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
