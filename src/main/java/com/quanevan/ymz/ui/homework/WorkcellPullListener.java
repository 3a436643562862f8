package com.quanevan.ymz.ui.homework;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 数据刷新的pull的listener
 */
class WorkcellPullListener implements PullToRefreshBase.d<GridView> {
    final WorkcellMeidasActivity activity;

    WorkcellPullListener(WorkcellMeidasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<GridView> refreshView) {
        activity.pagingAdapter.reload();
    }

    @Override
    public void b(PullToRefreshBase<GridView> refreshView) {
    }
}
