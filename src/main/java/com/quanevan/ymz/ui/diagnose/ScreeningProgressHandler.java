/*
 * Mirrors screening progress on the left panel, updating the title, the content, the wheel value
 * and a whole-number percentage.
 */
package com.quanevan.ymz.ui.diagnose;

import android.view.View;

class ScreeningProgressHandler implements com.ralmevan.projectz.ScreeningFragment.ScreeningProgressListener {

    final DiagnoseActivity activity ;

    ScreeningProgressHandler(DiagnoseActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void reportProgress(String title, String content, double percent) {
        activity.screeningTitleView.setText(title);
        activity.screeningContentView.setText(content);
        // 同时更新进程以及显示的文字
        activity.progressWheel.setProgress((float)percent);
        // The cast truncates, e.g. 62.9 shows "62%".
        activity.progressPercentView.setText((int)percent + "%");
        // The doctor intro is shown only for content under 40 characters: 39 shows it, 40 hides
        // it.
        if (content.length() < 40) {
            activity.doctorIntroView.setVisibility(View.VISIBLE);
        } else {
            activity.doctorIntroView.setVisibility(View.GONE);
        }
    }
}
