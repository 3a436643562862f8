/*
 * Click listener that opens DiaryActivity, using MainActivity's self reference as the context and
 * starting it through MainActivity's startActivity.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.diary.DiaryActivity;

class OpenDiaryClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenDiaryClickListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        Intent diaryIntent = new Intent(activity.self, DiaryActivity.class);
        activity.startActivity(diaryIntent);
    }
}
