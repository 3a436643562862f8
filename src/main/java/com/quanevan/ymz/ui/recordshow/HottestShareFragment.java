/*
 * A share grid for the hottest stories, with a tab panel for week, month and total rankings. It
 * starts on the weekly list. Each tab listener restyles the three buttons and reloads the grid
 * through setStoryType.
 */
package com.quanevan.ymz.ui.recordshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevan.service.social.ShareService;
import com.quanevan.ymz.R;

public class HottestShareFragment extends ShareListFragment {

    private LinearLayout shareTabPanel;
    /**
     * Package-visible so the three tab listeners can swap their images.
     */
    ImageView weekButton;
    ImageView monthButton;
    ImageView totalButton;

    private View.OnClickListener weekClickListener = new WeekTabClickListener(HottestShareFragment.this);
    private View.OnClickListener monthClickListener = new MonthTabClickListener(HottestShareFragment.this);
    private View.OnClickListener totalClickListener = new TotalTabClickListener(HottestShareFragment.this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so storyType already holds the weekly ranking if a page is
        // requested while the view is built.
        this.storyType = ShareService.EStoryType.weekHottest;
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        // The panel comes from the inflated layout and is made visible only in this subclass.
        shareTabPanel = mainView.findViewById(R.id.hottest_share_panel);
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        shareTabPanel.setVisibility(View.VISIBLE);

        // The buttons are looked up inside the panel. They must be bound before any tab listener
        // runs, since every listener sets images on all three.
        weekButton = shareTabPanel.findViewById(R.id.week_share_btn);
        monthButton = shareTabPanel.findViewById(R.id.month_share_btn);
        totalButton = shareTabPanel.findViewById(R.id.total_share_btn);
        weekButton.setOnClickListener(weekClickListener);
        monthButton.setOnClickListener(monthClickListener);
        totalButton.setOnClickListener(totalClickListener);

        return mainView;
    }
}
