/*
 * Loads the next page of a BackgroundView grid when scrolling comes to rest on the last loaded
 * item. onScroll and the fling and touch-scroll states do nothing.
 */
package com.quanevan.ymz.customView;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class BackgroundScrollListener implements AbsListView.OnScrollListener {
    final BackgroundView view;

    BackgroundScrollListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState){
            case OnScrollListener.SCROLL_STATE_IDLE:
                //空闲状态
                if (this.view.gridView.getLastVisiblePosition() == this.view.items.size() - 1) {
                    // reloadListener may be unset, in which case paging is skipped.
                    if (this.view.reloadListener!=null){
                        // The next request starts right after the loaded items. For example, with
                        // 40 items it asks for 40 to 59, the same span of 19 that the pull-down
                        // refresh uses.
                        int startPosition = this.view.items.size();
                        this.view.reloadListener.load(startPosition, startPosition + 19);
                    }
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                //滚动状态
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                //触摸后滚动
                break;
        }
    }
}
