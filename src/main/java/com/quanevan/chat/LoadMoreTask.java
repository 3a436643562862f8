/*
 * Pull-to-refresh step that loads up to 20 older messages from the local database into the chat
 * view, guarded by its isLoading and haveMoreData flags. Every path ends by stopping the refresh
 * spinner.
 */
package com.quanevan.chat;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chatui.R;

import java.util.List;

class LoadMoreTask implements Runnable {
    final RefreshListener refreshListener;

    LoadMoreTask(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run()
    {
        // Loads only when the list is at the top, no load is running and earlier loads did not run
        // out; otherwise it toasts that there are no more messages.
        if(refreshListener.chatView.listView.getFirstVisiblePosition() == 0 && !refreshListener.chatView.isLoading && refreshListener.chatView.haveMoreData) {
            List<EMMessage> messages = null;
            try {
                // The oldest adapter item's id is the starting point; any exception here stops the
                // spinner and returns without changing the flags.
                messages = refreshListener.chatView.chatConversation.loadMoreMessagesFromDB(refreshListener.chatView.adapter.getItem(0).getMsgId(), 20);
            }
            catch (Exception e) {
                refreshListener.chatView.swipeRefreshLayout.setRefreshing(false);
                return;
            }

            if(messages.size() > 0) {
                refreshListener.chatView.adapter.notifyDataSetChanged();
                refreshListener.chatView.adapter.refreshSeekTo(messages.size() - 1);
                // A short batch, e.g. 7 of 20, means the database is exhausted, so haveMoreData is
                // cleared.
                if(messages.size() != 20)
                    refreshListener.chatView.haveMoreData = false;
            } else {
                refreshListener.chatView.haveMoreData = false;
            }

            refreshListener.chatView.isLoading = false;
        } else {
            Toast.makeText(refreshListener.chatView.context, refreshListener.chatView.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }

        refreshListener.chatView.swipeRefreshLayout.setRefreshing(false);
    }
}
