/*
 * Lists pending friend requests in a ListView through CellListController, which calls load for
 * data. load shows a loading dialog and queries the social feed, and FriendRequestListCallback
 * fills the list. The list reloads when the fragment becomes visible and after each response to a
 * request returns.
 */
package com.quanevan.ymz.ui.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quanevan.common.UI.BaseFragment;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SRequest;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.LoadingDialog.LoadingProgressDialog;
import com.quanevan.ymz.model.DataSource;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.FriendRequestCell;
import com.quanevan.ymz.ui.component.CellListController;

public class FriendRequestFragment extends BaseFragment implements DataSource<SRequest> {

    /**
     * RequestActionListener replaces this dialog while a response is sent. Both result callbacks
     * dismiss whichever dialog the field holds when they return.
     */
    protected LoadingProgressDialog progressDialog;

    /**
     * Set only by RequestResponseCallback on a successful response and never cleared here;
     * FindHelpActivity reads it on finish.
     */
    public boolean responded;

    CellListController<SRequest, FriendRequestCell, ListView> requestList;

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (requestList != null) {
                requestList.reload();
            }
        }
    }

    @Override
    public void load(ListCallback<SRequest> callback) {
        // The dialog is dismissed in FriendRequestListCallback. A second load dismisses the earlier
        // dialog before replacing this field.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new LoadingProgressDialog(getActivity(), true);
        progressDialog.show();
        CommonServiceApi.socialFeed.queryFriendRequests(new FriendRequestListCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_friend_request, container, false);

        ListView requestListView = rootView.findViewById(R.id.single_list);
        requestList = new CellListController<>(requestListView, FriendRequestCell.getFactory(), inflater, this);
        requestList.setCellBinder(new FriendRequestBinder(this));
        // Starts the first load as soon as the list exists.
        requestList.reload();

        return rootView;
    }
}
