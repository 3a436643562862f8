/*
 * Pull listener for the media grid. Pulling down calls the paging adapter's reload. The pull-up
 * handler has an empty body, so only downward pulls start a load.
 */
package com.quanevan.ymz.ui.homework;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 数据刷新的pull的listener
 */
class WorkcellPullListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final WorkcellMeidasActivity activity;

    WorkcellPullListener(WorkcellMeidasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        activity.pagingAdapter.reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
    }
}
