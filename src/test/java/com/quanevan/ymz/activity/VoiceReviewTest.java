/*
 * A teacher holds and releases the review button on a pupil's shared story. The app records into a
 * fixed file, uploads it as ReviewAudio media aimed at the share's mediaId, and the listen button
 * then plays that URL for the teacher and later for the pupil. Every MediaPlayer created during
 * the test is collected through the create listener, so the last one in the list is the one that
 * was asked to play.
 */
package com.quanevan.ymz.activity;

import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A teacher holds the review button to record a voice review, which is uploaded and played back. */
@Config(shadows = JobHost.DeviceClock.class)
public class VoiceReviewTest extends RecordHost {

    @Test
    public void teacherRecordsUploadsAndPlaysBackAReview() throws Exception {
        Users.User pupil = backend.users.create("xiaoming", "123456", "username");
        JsonObject share = publish(pupil, "起床啦", 0, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener must be set before the story screen opens, or the players it creates would
        // not be collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        signInAs("teacher", "groupTeacher");
        UserRecordActivity record = openStory("起床啦");
        View reviewBtn = record.findViewById(R.id.review_btn);
        assertEquals(View.VISIBLE, reviewBtn.getVisibility());
        // Before any review exists the listen button is disabled.
        assertFalse(record.listenReviewBtn.isEnabled());

        // held for a second while the microphone fills the file, its level shown
        reviewBtn.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(texts(record).contains(record.getString(R.string.move_up_to_cancel)));
        // The app records into audioRecord.mp4 under the local record directory. The test writes
        // 12000 bytes there itself, and that exact size is expected on the backend.
        String path = AppGlobals.globalVars.localRecordDir + File.separator + "audioRecord.mp4";
        try (FileOutputStream mic = new FileOutputStream(path)) {
            mic.write(new byte[12000]);
        }
        idleFor(1100);
        assertSame(record.animationFrames[0], record.micImage.getDrawable());
        reviewBtn.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil("the upload", () -> "上传点评成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject review = backend.media.medias.values().stream()
                .filter(m -> m.has("reviewTargetId") && share.get("mediaId").equals(m.get("reviewTargetId"))).findFirst().get();
        assertEquals("ReviewAudio", review.get("contentType").getAsString());
        String url = review.get("recordUrl").getAsString();
        // The part of the URL after "/files/" (7 characters) is the key the upload was stored
        // under in backend.files.
        assertEquals(12000, backend.files.get(url.substring(url.indexOf("/files/") + 7)).length);

        // played back here, and later to the pupil
        click(record.listenReviewBtn);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
        signInAs("xiaoming", null);
        UserRecordActivity mine = openStory("起床啦");
        click(mine.listenReviewBtn);
        assertEquals(DataSource.toDataSource(url), players.get(players.size() - 1).getDataSource());
        // For the pupil the player must be started, not only given the review's URL.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }
}
