/*
 * Plays a lesson video through CoverItem.play twice for the same cover of book b1. The first call
 * finds no local copy and starts the video screen with the backend URL. The second comes after the
 * download is recorded in the cover's database row, and starts the screen with the local file
 * path. The second call depends on video_local being non-empty, so the wait for the saved video
 * has to finish first.
 */
package com.quanevan.ymz.bookview;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.VideoPlayerActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.CoverItem;
import com.quanevan.ymz.model.bookview.book.LessonCover;
import com.quanevan.ymz.provider.table.LessonCoverRow;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * B8: a lesson's video (CoverItem.play, which no screen calls: called here on a cover of the
 * opened book): streamed first while it downloads, then played from the saved file.
 */
public class LessonVideoTest extends JobHost {
    @Test
    public void videoIsStreamedThenPlayedFromItsDownload() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created is collected, so the last one in the list belongs to the
        // newest video screen.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        signIn("lily", "secret1");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.knowledge_base_btn);
        // Unit 1, cover 0 of book b1 is lesson l3, whose video is stored on the backend at
        // books/b1/l3/video.mp4.
        LessonCover cover = AppGlobals.loginStore.getBook("b1").units.get(1).covers.get(0);
        assertEquals("刷牙歌", cover.getLessonTitle());

        new CoverItem(cover).play(book);
        // peek leaves the intent in place so that follow can launch that same screen next.
        Intent online = shadowOf(book).peekNextStartedActivity();
        assertEquals(backend.fileUrl("books/b1/l3/video.mp4"), online.getStringExtra("kVideoUrl"));
        follow(book);
        assertTrue(players.get(players.size() - 1).isPlaying());

        // the download is kept as the lesson's local video, in the cover's row (read back "" until then)
        waitUntil("video saved", () -> !TextUtils.isEmpty(LessonCoverRow.queryLesson(book.getContentResolver(), "l3").video_local));
        String local = LessonCoverRow.queryLesson(book.getContentResolver(), "l3").video_local;
        // The saved file must match the backend's bytes exactly, so the local copy is the
        // downloaded video as it was served.
        assertTrue(Arrays.equals(backend.files.get("books/b1/l3/video.mp4"), Files.readAllBytes(Paths.get(local))));
        new CoverItem(cover).play(book);
        VideoPlayerActivity player = (VideoPlayerActivity) follow(book);
        assertEquals(local, player.getIntent().getStringExtra("kVideoUrl"));
        assertTrue(players.get(players.size() - 1).isPlaying());
    }
}
