/*
 * Watches pull-to-refresh state changes and reloads the list when the state goes straight from
 * release-to-refresh to reset.
 */
package com.quanevan.ymz.ui.component;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullEventListener implements PullToRefreshBase.OnPullEventListener {
    final PullRefreshListController holder;

    PullEventListener(PullRefreshListController holder) {
        this.holder = holder;
    }

    @Override
    public void onPullEvent(com.handmark.pulltorefresh.library.PullToRefreshBase pullToRefreshBase, PullToRefreshBase.State refreshState, PullToRefreshBase.Mode listMode) {
        Log.v("pull", String.format("%s", refreshState.toString()));
        if(refreshState == PullToRefreshBase.State.RESET && holder.refreshState == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
            // do your refresh
            holder.reload();
        }

        // Saved after the check, so the next event compares against the state before it.
        holder.refreshState = refreshState;
    }
}
