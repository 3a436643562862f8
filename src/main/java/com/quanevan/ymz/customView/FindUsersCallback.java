/*
 * Handles the result of a user search for a BackgroundView. The loading dialog is closed first
 * whatever the outcome. A successful response replaces view.users and binds a new UserListAdapter
 * to the visible search list; any failure shows a toast.
 */
package com.quanevan.ymz.customView;

import android.view.View;
import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.FindUsersResponse;
import com.quanevan.ymz.adapter.UserListAdapter;

class FindUsersCallback implements ResponseListener<FindUsersResponse> {
    final BackgroundView view;
    final LoadingDialog.Handle loadingDialog;

    FindUsersCallback(BackgroundView view, LoadingDialog.Handle loadingDialog) {
        this.view = view;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(FindUsersResponse findUsersResponse, Exception e) {
        this.loadingDialog.dismiss();
        // e is checked before findUsersResponse is read, so a null response with an error
        // falls through to the failure toast.
        if (e == null && findUsersResponse.isSucess()) {
            // users is cleared even when the response carries no list, so a successful search with
            // a null list shows an empty result rather than stale entries.
            this.view.users.clear();
            if (findUsersResponse.users != null)
                this.view.users.addAll(findUsersResponse.users);
            // A new adapter is built for every successful search and wraps the shared users list.
            UserListAdapter adapter = new UserListAdapter(this.view.activity, this.view.users);
            this.view.searchListView.setAdapter(adapter);
            //显示控件
            this.view.searchListView.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(this.view.activity, "\u641c\u7d22\u5931\u8d25\uff0c \u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_LONG).show();
        }
    }
}
