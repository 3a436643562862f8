package com.quanevan.ymz.bookview;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lesson from the cover flow in the story player: pages follow the audio, pause, share. */
public class StoryPlayerTest extends JobHost {
    @Test
    public void pagesFollowTheAudioAndTheStoryIsShared() throws Exception {
        signIn("lily", "secret1");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.sleep_assistance_btn);
        YMZPhotoShowActivity show = (YMZPhotoShowActivity) open(book, R.id.bookview_coverflow);

        ViewPager pager = show.findViewById(R.id.player_imagesViewPager);
        CheckBox play = show.findViewById(R.id.player_play_checkbox);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(play.isChecked());
        assertEquals(0, pager.getCurrentItem());
        // paused, the pages stay; played, the first page ends at 1 s of the audio and the second comes
        click(play);
        assertFalse(play.isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, pager.getCurrentItem());
        click(play);
        assertTrue(play.isChecked());
        waitFor("second page", () -> pager.getCurrentItem() == 1);

        // share to WeChat: the share is counted on the backend
        click(show.findViewById(R.id.player_share_btn));
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());
        shadowOf(panel).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitUntil("share counted", () -> !backend.social.shareCounts.isEmpty());
        JsonObject count = backend.social.shareCounts.get(0);
        assertEquals("l6", count.get("lessonId").getAsString());

        // after the end, play starts the story over; paused and played again, it goes on
        assertFalse(play.isChecked());
        click(play);
        waitFor("second page again", () -> pager.getCurrentItem() == 1);
        click(play);
        click(play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, pager.getCurrentItem());
    }

    /** A page that plays on: the top bar slides away after 3 s and comes back when the story ends. */
    @Test
    public void theTopBarSlidesAwayWhileAPagePlaysOn() throws Exception {
        signIn("lily", "secret1");
        backend.media.lessons.get("sos").get(0).addProperty("config", "4");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.sleep_assistance_btn);
        YMZPhotoShowActivity show = (YMZPhotoShowActivity) open(book, R.id.bookview_coverflow);
        View bar = show.findViewById(R.id.player_top_bar);
        waitFor("bar away", () -> bar.getY() == -bar.getHeight());
        waitFor("bar back", () -> bar.getY() == 0);
    }
}
