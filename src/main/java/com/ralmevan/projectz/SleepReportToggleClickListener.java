/*
 * Expands the sleep report insights when the insights text is non-empty, showing that view and
 * removing the more button from layout. With empty text the click does nothing.
 */
package com.ralmevan.projectz;

import android.view.View;

class SleepReportToggleClickListener implements View.OnClickListener
{
    final SleepReportActivity activity;

    SleepReportToggleClickListener(SleepReportActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.insightsView.getText().length() > 0)
        {
            activity.insightsView.setVisibility(View.VISIBLE);
            activity.moreButton.setVisibility(View.GONE);
        }
    }
}
