/*
 * Loads the following day unless the shown day is already yesterday, so the diary never moves past
 * yesterday.
 */
package com.quanevan.ymz.ui.diary;

import android.view.View;

import com.ralmevan.projectz.Utils.DateUtils;

class NextDayClickListener implements View.OnClickListener {
    final DiaryActivity activity;

    NextDayClickListener(final DiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        if (!DateUtils.isSameDay(activity.date, DateUtils.yesterday()))
            activity.loadDate(DateUtils.addOneDay(activity.date));
    }
}
