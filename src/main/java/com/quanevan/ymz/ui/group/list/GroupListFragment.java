/*
 * Grid of groups shown as GroupUserCell tiles and paged through PullRefreshListController, with
 * loading, creation and selection delegated to a GroupListSource. setSource must be called before
 * the view is created, since onCreateView reads the column count and create rights from it. Group
 * info and removal events patch the loaded items in place, and the grid reloads when the page
 * becomes visible again.
 */
package com.quanevan.ymz.ui.group.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseFragment;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class GroupListFragment extends BaseFragment implements ListItemHandler<SGroupInfo> {

    /**
     * Package-visible so AddGroupClickListener can reach showCreateDialog.
     */
    GroupListSource source;
    /**
     * Built in onCreateView; the event listeners and CreateConfirmCallback reach it directly.
     */
    PullRefreshListController<SGroupInfo,GridView> gridLoader;
    private MessageDispatcher.Subscription updateRegistration;
    private MessageDispatcher.Subscription removeRegistration;

    @Override
    public View createView(ViewGroup parent) {
        return GroupUserCell.createView(getActivity().getLayoutInflater(), parent);
    }

    @Override
    public void loadPage(int index, int count, ListCallback<SGroupInfo> callback) {
        source.loadGroups(index, count, callback);
    }

    @Override
    public void bindView(int index, View view, SGroupInfo group) {
        GroupUserCell groupUserCell = (GroupUserCell)view.getTag();
        groupUserCell.bindGroup(group);
    }

    public void setSource(GroupListSource source) {
        this.source = source;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // The null check skips visibility calls that arrive before onCreateView has built the
        // loader.
        if (isVisibleToUser && gridLoader != null) {
            // 页面可见时重新载入数据
            gridLoader.reload();
        }
    }

    /**
     * 选择班级或群组
     */
    @Override
    public boolean onItemClicked(int nItem, SGroupInfo group) {
        source.onGroupSelected(group);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list, container, false);
        PullToRefreshGridView refreshGridView = view.findViewById(R.id.group_list_grid);
        int columnCount = source.getColumnCount();
        // The column count and the controller's last argument come from the source; with the 4
        // columns both shown sources return, that argument is 24.
        refreshGridView.getRefreshableView().setNumColumns(columnCount);
        gridLoader = new PullRefreshListController<>(getActivity(), this, refreshGridView, columnCount*6);
        Button addGroupButton = view.findViewById(R.id.group_list_add_group);
        // Without create rights the button is hidden and gets no listener.
        if (source.canCreate()) {
            addGroupButton.setOnClickListener(new AddGroupClickListener(this));
            addGroupButton.setVisibility(View.VISIBLE);
            addGroupButton.setBackgroundResource(source.getCreateIconRes());
        } else {
            addGroupButton.setVisibility(View.GONE);
        }

        // 订阅群组更新
        updateRegistration = AppGlobals.globalVars.statistics.subscribe(Events.GROUP_INFO_CHANGED, new GroupUpdateListener(this));
        // Both subscriptions are made before the first loadMore and cancelled in onDestroyView.
        removeRegistration = AppGlobals.globalVars.statistics.subscribe(Events.GROUP_REMOVED, new GroupRemoveListener(this));
        gridLoader.loadMore();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        updateRegistration.cancel();
        removeRegistration.cancel();
    }
}
