/*
 * Shows a full-screen rating panel with a close button and three rating rows. initWindow sizes the
 * window to the display and then wires the buttons, so it must run after setContentView has
 * inflated the layout.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class CommetActivity extends BaseActivity {
    private ColorFiltImageView closeButton;

    private void initWindow() {
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = display.getHeight();
        params.width = display.getWidth();
        getWindow().setAttributes(params);
        // Buttons are wired here rather than in onCreate, because initWindow is the only setup
        // call onCreate makes.
        initCloseButton();
        initRatingButtons();
    }

    private void initCloseButton() {
        closeButton = findViewById(R.id.close_comment);
        closeButton.setOnClickListener(new CommentCloseClickListener(this));
    }

    private void initRatingButtons() {
        // Each rating row is a LinearLayout acting as a button.
        LinearLayout verygoodBtn = findViewById(R.id.very_good);
        LinearLayout goodBtn = findViewById(R.id.good);
        LinearLayout notbadBtn = findViewById(R.id.not_bad);

        // Each row gets its own listener class holding this activity, so each rating's action
        // lives in a separate class.
        verygoodBtn.setOnClickListener(new CommentOkClickListener(this));
        goodBtn.setOnClickListener(new CommentCancelClickListener(this));
        notbadBtn.setOnClickListener(new CommentRetryClickListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);
        initWindow();
    }
}
