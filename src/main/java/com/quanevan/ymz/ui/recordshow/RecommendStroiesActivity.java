package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;

import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.BaseTitleActivity;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * Screen for picking a story to add to the recommended list. It reuses the newest-stories grid,
 * and a tap asks to confirm instead of opening the story.
 */
public class RecommendStroiesActivity extends BaseTitleActivity {

    private NewestShareFragment storyFragment;
    ConfirmDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setTitleImage(R.drawable.ls_select_story_bg);
        storyFragment = new NewestShareFragment();
        switchFragment(storyFragment);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs in onStart, after the fragment view exists, so gridView is set. Setting the
        // listener here makes ShareClickHandler call it instead of starting UserRecordActivity.
        storyFragment.gridView.setNumColumns(5); // 设置列数为5
        storyFragment.shareSelectListener = new AddRecommendListener(RecommendStroiesActivity.this);
    }
}
