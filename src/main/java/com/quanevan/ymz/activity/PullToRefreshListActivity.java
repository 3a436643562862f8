/*
 * Base screen that puts a pull-to-refresh list in the title activity's content area and hides its
 * row dividers; initViews hands that list to callers.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quanevan.ymz.R;

public class PullToRefreshListActivity extends BaseTitleActivity {

    private PullToRefreshListView refreshListView;

    public PullToRefreshListView initViews()
    {
        return refreshListView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.listview_base);

        // The field stays null until onCreate runs, so initViews returns null if it is called
        // earlier.
        refreshListView = findViewById(R.id.base_listview);

        refreshListView.getRefreshableView().setDividerHeight(0);
    }

}
