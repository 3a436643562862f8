/*
 * Grid version of BaseListFragment. Its initListView replaces the list with a
 * PullToRefreshGridView of stretched columns and keeps the same mode default.
 */
package com.quanevan.ymz.ui.common;

import android.widget.FrameLayout;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PullToRefreshGridFragment extends BaseListFragment {

    private GridView gridView;
    /**
     * Default of five columns, used when initListView builds the grid.
     */
    private int numColumns = 5;

    /**
     * Applied at once if the grid exists; otherwise kept until initListView builds it.
     */
    public void setNumColumns(int num) {
        numColumns = num;
        if (gridView != null) {
            gridView.setNumColumns(numColumns);
        }
    }

    @Override
    public void initListView() {
        if (mode == null) {
            mode = PullToRefreshBase.Mode.PULL_FROM_START;
        }
        refreshView = new PullToRefreshGridView(getActivity());
        gridView = (GridView) refreshView.getRefreshableView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(layoutParams);
        // With stretching on, the columns widen to share the row's spare width.
        gridView.setColumnWidth(100);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setNumColumns(numColumns);
        refreshView.setMode(mode);
    }

}
