/*
 * Pull-to-refresh handler for the BackgroundView grid. Only pull-down acts; pull-up is ignored.
 */
package com.quanevan.ymz.customView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import android.widget.GridView;

class BackgroundRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridView> {
    final BackgroundView view;

    BackgroundRefreshListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> pageGridViewPullToRefreshBase) {
        // Requests the range 0 to 19, the same span the scroll listener uses for later pages. It
        // also clears items so the old entries are dropped.
        this.view.reloadListener.load(0, 19);
        this.view.items.clear();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> pageGridViewPullToRefreshBase) {
    }
}
