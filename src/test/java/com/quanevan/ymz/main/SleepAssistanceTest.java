/*
 * Opens the SOS book from the main screen's sleep button and expects version 1 to be recorded. The
 * test then raises the backend's book version to 2 and renames the category 3 lessons, so the next
 * open must fetch again, show the new name and record version 2.
 */
package com.quanevan.ymz.main;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The backend's SOS book, downloaded, opened, and fetched again when its version changes. */
public class SleepAssistanceTest extends JobHost {
    @Test
    public void sosBookIsDownloadedAndRefreshedOnNewVersion() throws Exception {
        signIn("lily", "secret1");
        MainActivity main = launch(MainActivity.class);
        BookViewActivity book = (BookViewActivity) open(main, R.id.sleep_assistance_btn);
        assertTrue(texts(book).toString(), texts(book).contains("放松练习"));
        assertEquals(1, AppGlobals.kidsSetting.sleepAssistanceVersion);

        // a new version of the book on the backend: the next open fetches it again
        backend.media.medias.get("sos").addProperty("bookVersion", 2);
        for (JsonObject lesson : backend.media.lessons.get("sos")) {
            // Only lessons in category 3 get the new category title, and the second open is
            // expected to show it.
            if (lesson.get("category").getAsInt() == 3) {
                lesson.addProperty("categoryTitle", "放松操");
            }
        }
        BookViewActivity again = (BookViewActivity) open(main, R.id.sleep_assistance_btn);
        assertTrue(texts(again).toString(), texts(again).contains("放松操"));
        // Recording version 2 after the refetch is what would keep a third open from downloading
        // again while the backend stays at 2.
        assertEquals(2, AppGlobals.kidsSetting.sleepAssistanceVersion);
    }
}
