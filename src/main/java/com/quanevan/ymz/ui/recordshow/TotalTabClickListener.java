/*
 * Total tab of the hottest fragment: it highlights the total button, dims week and month, and
 * reloads the grid with the hottest type.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.service.social.ShareService;
import com.quanevan.ymz.R;

class TotalTabClickListener implements View.OnClickListener {
    final HottestShareFragment fragment;

    TotalTabClickListener(HottestShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.weekButton.setImageResource(R.drawable.ls_week_inactive_btn);
        fragment.monthButton.setImageResource(R.drawable.ls_month_inactive_btn);
        // Only the total image uses its active drawable; the other two get their inactive ones.
        fragment.totalButton.setImageResource(R.drawable.ls_total_btn);
        ShareService.EStoryType newest = ShareService.EStoryType.newest;
        // The total tab maps to EStoryType.hottest, and setStoryType then reloads through
        // listHelper.
        fragment.storyType = ShareService.EStoryType.hottest;
        fragment.setStoryType(fragment.storyType);
    }
}
