package com.quanevan.ymz.activity;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.quanevan.ymz.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A listener records the story page by page, replays it, uploads and shares it. */
public class RecordStoryTest extends RecordHost {

    @Test
    public void recordPageByPageReplayUploadAndShare() throws Exception {
        // The story's reader is a different account from the listener who signs in below.
        Users.User reader = backend.users.create("xiaoming", "123456", "username");
        publish(reader, "起床啦", 0, 0);
        Users.User me = signInAs("xiaohong", null);
        UserRecordActivity record = openStory("起床啦");
        ViewPager pager = record.findViewById(R.id.user_record_pager);

        // I try it myself: the microphone fills the file while I turn the pages
        click(record.findViewById(R.id.try_btn));
        assertTrue(record.recordAudio.isRecording());
        // 16000 bytes written to the recording file give the upload a known size to compare.
        try (FileOutputStream mic = new FileOutputStream(record.myRecordPath)) {
            mic.write(new byte[16000]);
        }
        // Turning to the second and third pages as the reading goes.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        // the last page's time (2.5 times its reading) runs out: the recording ends by itself
        waitFor("the recording's end", () -> !record.recordAudio.isRecording());
        assertEquals(View.VISIBLE, record.findViewById(R.id.share_btn).getVisibility());

        // replay: the pages follow my recording from the first
        click(record.findViewById(R.id.try_btn));
        // Replay first jumps back to page 1, then advances along with the recording.
        waitUntil("replay from page 1", () -> pager.getCurrentItem() == 0);
        waitFor("replay to page 3", () -> pager.getCurrentItem() == 2);

        // signed in elsewhere meanwhile: the upload fails and nothing is shared
        backend.users.signIn(me);
        click(record.findViewById(R.id.share_btn));
        waitUntil("the failure", () -> "上传录音失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Signing in again gives the app a valid token for the retry.
        signIn("xiaohong", "123456");
        click(record.findViewById(R.id.share_btn));
        waitUntil("the share panel", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        JsonObject story = backend.media.medias.values().stream()
                .filter(m -> m.has("userId") && me.userId.equals(m.get("userId").getAsString())).findFirst().get();
        assertEquals("EduStory", story.get("contentType").getAsString());
        assertEquals(lesson().get("lessonId").getAsString(), story.get("lessonId").getAsString());
        String audio = story.get("recordUrl").getAsString();
        // The uploaded file must be as long as the recording; the key is the path after "/files/",
        // which is 7 characters.
        assertEquals(new File(record.myRecordPath).length(), backend.files.get(audio.substring(audio.indexOf("/files/") + 7)).length);

        // to the story show, then to WeChat (without a second upload): counted 20 s later
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 shares to the story show; item 1 below goes to WeChat.
        shadowOf(panel).clickOnItem(2);
        String storyId = story.get("mediaId").getAsString();
        waitUntil("shared publicly", () -> backend.social.shares.stream().anyMatch(s -> storyId.equals(s.get("mediaId").getAsString())));
        click(record.findViewById(R.id.share_btn));
        // Waits for a new panel, not the one still held from the first share.
        waitUntil("the panel again", () -> ShadowAlertDialog.getLatestAlertDialog() != panel);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Twenty-one seconds pass the 20 s delay before the share is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        waitUntil("the share counted", () -> !backend.social.shareCounts.isEmpty());
        assertEquals(storyId, backend.social.shareCounts.get(0).get("mediaId").getAsString());
        assertFalse(record.isFinishing());
    }
}
