/*
 * Title activity whose content is a pull-to-refresh grid. After the base onCreate builds the title
 * bar, it adds the grid layout to the content container and exposes the grid through getGridView.
 */
package com.quanevan.ymz.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.ymz.R;

public class GridBaseActivity extends BaseTitleActivity {

    private PullToRefreshGridView gridView;

    public PullToRefreshGridView getGridView() {
        return gridView;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentLayout(R.layout.gridview_base);

        // Looked up only after setContentLayout, because the grid exists only once that layout is
        // added.
        gridView = this.findViewById(R.id.base_gridview);
        GridView view = gridView.getRefreshableView();
    }
}
