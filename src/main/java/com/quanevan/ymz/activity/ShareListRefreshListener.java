/*
 * Links the grid's pull gestures to the share list controller.
 */
package com.quanevan.ymz.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShareListRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ShareListFragment fragment;

    ShareListRefreshListener(ShareListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase base) {
        // Pull down reloads the list through the controller.
        fragment.adapter.reload();
    }

    /**
     * Pull up does nothing here.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase base) {
    }
}
