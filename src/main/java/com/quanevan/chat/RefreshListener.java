/*
 * Swipe-to-refresh listener that schedules a LoadMoreTask one second later on a Handler bound to
 * the calling thread's Looper.
 */
package com.quanevan.chat;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatView chatView;

    RefreshListener(ChatView chatView)
    {
        this.chatView = chatView;
    }

    @Override
    public void onRefresh()
    {
        (new Handler()).postDelayed(new LoadMoreTask(this), 1000L);
    }
}
