package com.quanevan.ymz.ui.homework;

import android.widget.AbsListView;

/**
 * Loads the next page of workcells when the list stops scrolling at its last row.
 */
class ScrollLoadListener implements AbsListView.OnScrollListener {
    final HomeworkFragment fragment;

    ScrollLoadListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only an idle list triggers a load, not every scroll frame.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // The list's count includes the pull-to-refresh header, so its last position is the
            // last workcell.
            if (view.getLastVisiblePosition() >= view.getCount() - 1) {
                // Can fire repeatedly at the bottom; the fragment's loading flag is what holds
                // back duplicate requests.
                fragment.loadPage();
            }
        }
    }

    /**
     * Not needed: loading is decided when scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
