/*
 * Monthly tab of the hottest fragment: it highlights the month button, dims the other two and
 * reloads the grid with the monthly ranking.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.service.social.ShareService;
import com.quanevan.ymz.R;

class MonthTabClickListener implements View.OnClickListener {
    final HottestShareFragment fragment;

    MonthTabClickListener(HottestShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // Only the month image uses its active drawable; week and total get their inactive ones.
        fragment.weekButton.setImageResource(R.drawable.ls_week_inactive_btn);
        fragment.monthButton.setImageResource(R.drawable.ls_month_btn);
        fragment.totalButton.setImageResource(R.drawable.ls_total_inactive_btn);
        ShareService.EStoryType newest = ShareService.EStoryType.newest;
        // setStoryType writes the field again and calls listHelper.reload(), so ShareDataSource
        // queries with monthHottest.
        fragment.storyType = ShareService.EStoryType.monthHottest;
        fragment.setStoryType(fragment.storyType);
    }
}
