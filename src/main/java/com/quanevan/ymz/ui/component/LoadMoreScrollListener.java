/*
 * Loads the next page when scrolling comes to rest with the last item visible and the loader
 * reports more pages.
 */
package com.quanevan.ymz.ui.component;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final PullRefreshListController holder;

    LoadMoreScrollListener(PullRefreshListController holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                int lastVisiblePosition = ((AbsListView) holder.pullView.getRefreshableView()).getLastVisiblePosition();
                // With 20 items the next page loads only when scrolling stops with position 19
                // last visible; stopping anywhere else, or moving mid-scroll, does nothing.
                if (lastVisiblePosition == (holder.items.size()-1)) {
                    if (holder.loader.hasMore()) {
                        holder.loader.loadNext();
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
