/*
 * Loads the day before the shown one, with no lower bound; the shown day only changes once
 * EntriesLoadListener gets a successful result.
 */
package com.quanevan.ymz.ui.diary;

import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

class PrevDayClickListener implements View.OnClickListener {
    final DiaryActivity activity;

    PrevDayClickListener(final DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.loadDate(DateUtils.subtractOneDay(activity.date));
    }
}
