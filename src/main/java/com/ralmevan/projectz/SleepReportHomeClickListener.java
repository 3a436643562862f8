/*
 * Returns to the dashboard from the sleep report. NEW_TASK together with CLEAR_TASK clears the
 * current task, so the dashboard starts as its only activity.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;

class SleepReportHomeClickListener implements View.OnClickListener
{
    final SleepReportActivity activity;

    SleepReportHomeClickListener(SleepReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
