/*
 * Shows the signed-in user's friends in a four-column pull-to-refresh grid, twenty per page.
 * PullRefreshListController calls back into loadPage and bindView as the grid loads. Pages come
 * from the social feed's friend query through FriendListCallback. Tapping a friend shows them in
 * the title bar when one is set, and the grid reloads whenever the fragment becomes visible.
 */
package com.quanevan.ymz.ui.friends;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseFragment;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.LeftMenuFragment;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class FriendGridFragment extends BaseFragment implements ListItemHandler<SUser> {

    //ui
    private PullRefreshListController<SUser, GridView> adapter;

    private LeftMenuFragment titleBar;

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        return GroupUserCell.createView(inflater, parent);
    }

    @Override
    public void loadPage(int skip, int take, final ListCallback<SUser> callback) {

        CommonServiceApi.socialFeed.queryFriends(skip, take, new FriendListCallback(this, callback));

    }

    @Override
    public void bindView(int index, View cell, SUser friend) {
        // The cast requires the cell's tag to be a GroupUserCell; any other tag throws
        // ClassCastException.
        GroupUserCell userView = (GroupUserCell) cell.getTag();
        userView.bindUser(friend);
    }

    public void setTitleBar(LeftMenuFragment bar) {
        titleBar = bar;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (adapter != null) {
                adapter.reload();
            }
        }
    }

    @Override
    public boolean onItemClicked(int pos, SUser item) {
        if (titleBar != null) {
            titleBar.setUser(item);
        }

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_single_pulltorefresh_grid, container, false);
        PullToRefreshGridView userGrid = rootView.findViewById(R.id.single_pulltorefresh_grid);

        userGrid.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Four columns, the same as the grid in UserSearchFragment.
        userGrid.getRefreshableView().setNumColumns(4);

        // The 20 is the take passed to each loadPage call. The loadMore below fetches the first
        // page before the view is returned.
        adapter = new PullRefreshListController<>(getActivity(), this, userGrid, 20);

        adapter.loadMore();

        return rootView;
    }

}
