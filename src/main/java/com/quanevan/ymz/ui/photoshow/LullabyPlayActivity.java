/*
 * Lullaby screen that shows the story's rounded snapshot and subtitle and three timed play buttons
 * of 30, 60 and 90 minutes. The buttons act as a radio group: onClick toggles the tapped one and
 * resets any other playing one to its idle look. A single PlayerIdleTimer, named after the story
 * title, is started with the tapped button's duration or paused. Leaving by the back button or
 * destroying the activity pauses the timer.
 */
package com.quanevan.ymz.ui.photoshow;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.model.PlayerIdleTimer;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.bookview.BookViewItem;

import java.util.ArrayList;

public class LullabyPlayActivity extends Activity implements View.OnClickListener {
    private BookViewItem story;
    private ArrayList<PlayButton> buttons = new ArrayList<>();
    PlayerIdleTimer idleTimer;

    /**
     * Binds a button container and its icon by id; the activity itself is the click listener for
     * all of them, so onClick must match the tapped view by id.
     */
    PlayButton createButton(int view, int icon, int duration) {
        PlayButton button = new PlayButton();
        button.view = findViewById(view);
        button.icon = findViewById(icon);
        button.duration = duration;
        button.view.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View view) {
        for (int x = 0; x < buttons.size(); x++) {
            PlayButton button = buttons.get(x);
            if (button.view.getId() == view.getId()) {
                // Tapping the active button stops it; tapping an idle one starts the timer with
                // that button's duration in ms.
                if (button.playing) {
                    button.icon.setImageResource(R.drawable.ls_play_btn);
                    button.view.setBackgroundResource(R.drawable.ls_common_btn);
                    idleTimer.pauseIfPlaying();
                    button.playing = false;
                } else {
                    button.icon.setImageResource(R.drawable.ls_pause_btn);
                    button.view.setBackgroundResource(R.drawable.ls_common_btn_selected);
                    idleTimer.touch(button.duration);
                    button.playing = true;
                }
            } else if (button.playing) {
                button.icon.setImageResource(R.drawable.ls_play_btn);
                button.view.setBackgroundResource(R.drawable.ls_common_btn);
                button.playing = false;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lullaby);
        story = ((BVStoryParameter) getIntent().getSerializableExtra("BVStoryParameter")).createItem();
        ((ImageView) findViewById(R.id.photo_rimg)).setImageBitmap(ImageSource.createRounded(story.getSnapshotPath()).getBitmap());
        ((TextView) findViewById(R.id.name_tv)).setText(this.story.getSubtitle());
        // Durations are in milliseconds: 30 × 60 × 1000 = 1800000, and likewise 3600000 for 60 and
        // 5400000 for 90 minutes.
        buttons.add(createButton(R.id.lullaby_play_30m, R.id.lullaby_play_30m_play_img, 1800000));
        buttons.add(createButton(R.id.lullaby_play_60m, R.id.lullaby_play_60m_play_img, 3600000));
        buttons.add(createButton(R.id.lullaby_play_90m, R.id.lullaby_play_90m_play_img, 5400000));
        idleTimer = new PlayerIdleTimer(story.getTitle());
        ((ImageView) findViewById(R.id.lullaby_back_btn)).setOnClickListener(new LullabyBackClickListener(this));
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before onCreate got as far as building the timer.
        if (idleTimer != null) {
            idleTimer.pauseIfPlaying();
        }
        super.onDestroy();
    }

    /**
     * Per-button state; playing marks the one whose timer the user started.
     */
    class PlayButton {
        View view;
        ImageView icon;
        int duration = 0;
        boolean playing = false;
    }
}
