/*
 * Opens the sleep book's grid tab, starts the first lullaby and drives its 30- and 60-minute timer
 * buttons. Each button's state is read from the drawable resource its image was created from. Only
 * one timer shows the playing state at a time. Choosing 60 minutes resets the 30-minute icon while
 * the same player keeps playing, and tapping the active button again stops it.
 */
package com.quanevan.ymz.bookview;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.photoshow.LullabyPlayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lullaby from the book's grid, played under the 30/60/90-minute sleep timer. */
public class LullabyTest extends JobHost {
    @Test
    public void timerButtonsPlayLoopAndStop() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        signIn("lily", "secret1");
        BookViewActivity book = (BookViewActivity) open(launch(MainActivity.class), R.id.sleep_assistance_btn);
        click(((ViewGroup) book.findViewById(R.id.bookview_category_group)).getChildAt(1));
        GridView grid = book.findViewById(R.id.bookview_grid);
        // Builds the grid's item views from its adapter so that performItemClick has an item 0 to
        // click.
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(0);
        LullabyPlayActivity lullaby = (LullabyPlayActivity) next(book);
        assertTrue(texts(lullaby).contains("摇啊摇"));

        // 30 minutes: the lullaby plays, and starts again at its end while the timer runs
        click(lullaby.findViewById(R.id.lullaby_play_30m));
        assertEquals(R.drawable.ls_pause_btn, icon(lullaby, R.id.lullaby_play_30m_play_img));
        MediaPlayer audio = players.get(players.size() - 1);
        assertTrue(audio.isPlaying());
        // Six seconds runs past the end of the 4 s lullaby, so it can only still be playing if it
        // started again under the running timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue("still playing after the 4 s lullaby ended", audio.isPlaying());

        // 60 minutes instead: one button in the playing state; tapped again, the lullaby stops
        click(lullaby.findViewById(R.id.lullaby_play_60m));
        // The switch to 60 minutes keeps the same player playing; only the icons change hands.
        assertEquals(R.drawable.ls_play_btn, icon(lullaby, R.id.lullaby_play_30m_play_img));
        assertEquals(R.drawable.ls_pause_btn, icon(lullaby, R.id.lullaby_play_60m_play_img));
        assertTrue(audio.isPlaying());
        click(lullaby.findViewById(R.id.lullaby_play_60m));
        assertEquals(R.drawable.ls_play_btn, icon(lullaby, R.id.lullaby_play_60m_play_img));
        assertFalse(audio.isPlaying());
    }

    /**
     * Returns the drawable resource id the button's image was created from, so ls_play_btn means
     * idle and ls_pause_btn means playing.
     */
    private static int icon(LullabyPlayActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
