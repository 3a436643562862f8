/*
 * Watches AddUsersActivity's user grid and, when scrolling stops at the last loaded user, requests
 * the next batch of users.
 */
package com.quanevan.ymz.ui.group;

import android.widget.AbsListView;

class UserListScrollListener implements AbsListView.OnScrollListener {

    final AddUsersActivity activity;

    UserListScrollListener(AddUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        switch (scrollState) {
            // 当不滚动时--空闲状态
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                // The check runs only when the grid comes to rest, not on each scroll frame. With
                // 20 users loaded and the last one (index 19) visible, loadUsers(20, 39) is
                // called. With fewer than 20 users loaded, no more are requested.
                int lastPosition = activity.gridView.getRefreshableView().getLastVisiblePosition();

                //如果gridview的lastpostion等于gridview的列表最后位置,证明滑动到底部了
                if(lastPosition == activity.allUsers.size() - 1 && activity.allUsers.size() >= 20) {

                    //load more data to list
                    //进入分页，每页一加载20条记录
                    activity.loadUsers(activity.allUsers.size(), activity.allUsers.size() + 19);
                }

                break;

            default:

                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
