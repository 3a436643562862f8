/*
 * Photo slideshow screen that plays a story's audio page by page and keeps the photo pager, the
 * play toggle and an auto-hiding top bar in step. onCreate builds the story from the intent and
 * creates an audio player only for playable stories. It then wires up the pager and controls
 * before starting playback at page 0. The player reports back through the PlayCallback methods:
 * ticks move the pager with the programmatic flag set and schedule the bar's hide, while swipes go
 * the other way through AudioSyncPageListener. The reset callback marks playback finished and
 * defers a share submit.
 */
package com.quanevan.ymz.ui.photoshow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltCheckBox;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.photoshow.PhotoAudioPlayer;
import com.quanevan.ymz.model.photoshow.PlayCallback;
import com.quanevan.ymz.tools.AppUtils;
import com.quanevan.ymz.ui.adapter.DotIndicator;

public class YMZPhotoShowActivity extends BaseActivity implements PlayCallback {
    public static String showTypeKey = "showType";
    /**
     * Self reference that the listener classes use as the context for finish and story calls.
     */
    Activity activity;
    /**
     * Hides the top bar 3000 ms after scheduleHide is called.
     */
    SlideHideController autoHider;
    ColorFiltCheckBox playCheckBox;
    PhotoAudioPlayer audioPlayer;
    /**
     * Set by onReset; it tells PlayCheckListener to restart from page 0 instead of resuming.
     */
    boolean finished;
    BookViewItem story;
    ColorFiltImageView shareButton;
    private PhotoPager pageController;
    private final String tag = AppUtils.getSimpleClassName(YMZPhotoShowActivity.class);
    private Handler handler;


    public YMZPhotoShowActivity() {
        finished = false;
        activity = this;
        handler = new Handler();
        autoHider = new SlideHideController(3000);
    }

    private void setupPager() {
        ViewPager pager = findViewById(R.id.player_imagesViewPager);
        pageController = new PhotoPager(pager, story.getTrackList());
        pageController.setListener(new AudioSyncPageListener(this));
        pager.setOnClickListener(new PagerClickListener(this));
        pager.setOnTouchListener(new PagerTouchListener(this));
        // setOnPageChangeListener keeps a single listener separate from the one PhotoPager added,
        // so the dot indicator and the audio sync both receive every page change.
        pager.setOnPageChangeListener(new DotIndicator(story.getWordList().size(), (LinearLayout) findViewById(R.id.viewpager_indicator), this));
    }

    private void setupControls() {
        ((ColorFiltImageView) findViewById(R.id.player_back_btn)).setOnClickListener(new CloseClickListener(this));
        playCheckBox = findViewById(R.id.player_play_checkbox);
        // The box is checked before its listener is attached, so this does not trigger a resume;
        // without a player the box is hidden but still gets the listener.
        if (audioPlayer != null) {
            playCheckBox.setChecked(true);
            playCheckBox.setEnabled(true);
            audioPlayer.setCheckBox(playCheckBox);
        } else {
            playCheckBox.setVisibility(View.INVISIBLE);
        }
        playCheckBox.setOnCheckedChangeListener(new PlayCheckListener(this));
        shareButton = findViewById(R.id.player_share_btn);
        shareButton.setOnClickListener(new ShareClickListener(this));
        autoHider.addView(findViewById(R.id.player_top_bar));
    }

    @Override
    public void onReset() {
        autoHider.show();
        finished = true;
        // Posting defers the submit until after this callback returns.
        handler.post(new ShareRunnable(this));
    }

    @Override
    public void onPageStart(int pageIndex) {
        Log.v(tag, String.format("onAudioStartAtIndex : %d", new Object[]{Integer.valueOf(pageIndex)}));
        playCheckBox.setChecked(true);
    }

    @Override
    public void onPlaybackStopped() {
        playCheckBox.setChecked(false);
    }

    @Override
    public void onPageTick(int pageIndex) {
        autoHider.scheduleHide();
        // selectPage flags the move as programmatic, so AudioSyncPageListener does not restart
        // audio for it.
        pageController.selectPage(pageIndex);
    }

    @Override
    public void onPageFinish(int pageIndex) {
        autoHider.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ymzphotoshow);
        story = ((BVStoryParameter) getIntent().getSerializableExtra("BVStoryParameter")).createItem();
        if (story.isPlayable()) {
            if (audioPlayer == null) {
                audioPlayer = new PhotoAudioPlayer(story.getTitle(), story.getPageNumbers(), story.getPageCount());
                audioPlayer.setListener(this);
            } else {
                audioPlayer.setPages(story.getTitle(), story.getPageNumbers(), story.getPageCount());
            }
        }
        setupPager();
        setupControls();
        if (audioPlayer != null) {
            audioPlayer.playAtIndex(0);
        }
    }

    @Override
    protected void onDestroy() {
        AppGlobals.audioService.releaseAll();
        story = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            // If the box was checked, unchecking it also runs PlayCheckListener, which pauses and
            // shows the bar; the direct calls cover the case where it was already unchecked.
            playCheckBox.setChecked(false);
            audioPlayer.pause(false);
            autoHider.show();
        }
    }
}
