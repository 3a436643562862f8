/*
 * Drives the diary's action button: while editing it builds an entry from the editor and saves it,
 * or shows a toast when no sleep quality is picked; otherwise it switches the screen into edit
 * mode.
 */
package com.quanevan.ymz.ui.diary;

import android.view.View;
import android.widget.Toast;

import com.quanevan.service.diagnose.model.SDiaryEntry;
import com.quanevan.service.diagnose.model.eSleepQuality;

class ActionClickListener implements View.OnClickListener {
    final DiaryActivity activity;

    ActionClickListener(final DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (activity.editing) {
            final SDiaryEntry entry = activity.editView.buildEntry();

            if (entry.sleep_quality == eSleepQuality.None) {
                Toast.makeText(activity.activity, "请选择早上的睡眠感受", Toast.LENGTH_LONG).show();
            }
            else {
                // Stored before the save so that SaveResultListener can reapply this entry once
                // the save succeeds.
                activity.entry = entry;
                activity.saveEntry(activity.entry, new SaveResultListener(this));
            }
        }
        else {
            activity.applyEntry(activity.entry, activity.date, !activity.editing);
        }
    }
}
