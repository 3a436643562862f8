/*
 * Wraps a search callback. Results first reach the search controller, then the result list is
 * shown and the user grid hidden. This happens for failed searches too.
 */
package com.quanevan.ymz.ui.friends;

import android.view.View;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

import java.util.List;

// Callback wrapper for search results - toggles list/grid visibility
class SearchResultCallback implements ListCallback<SUser> {
    final UserSearchFragment fragment;
    final ListCallback callback;

    SearchResultCallback(UserSearchFragment fragment, ListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(List<SUser> users, ServiceResult res) {
        callback.onResult(users, res);
        // searchViews must already be bound, which onCreateView does before any search can start.
        fragment.searchViews.listView.setVisibility(View.VISIBLE);
        fragment.searchViews.gridView.setVisibility(View.GONE);
    }
}
