/*
 * Combines a pull-to-refresh grid of users with a search box whose results appear in a list in
 * place of the grid. Both use an injected UserDataSource: the grid's PullRefreshListController
 * calls loadPage, and SearchController calls search. Search results pass through
 * SearchResultCallback, which swaps the list in for the grid. Without a data source, neither
 * loading nor searching does anything and callbacks are never called. Taps that reach
 * onItemClicked show the user in the title bar when one is set.
 */
package com.quanevan.ymz.ui.friends;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseFragment;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.LeftMenuFragment;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.ViewFinder;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;
import com.quanevan.ymz.ui.adapter.cell.SearchUserCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;
import com.quanevan.ymz.ui.component.SearchController;
import com.quanevan.ymz.ui.component.SearchSource;

public class UserSearchFragment extends BaseFragment implements ListItemHandler<SUser>, SearchSource<SUser> {

    /**
     * Holds the four views found in bindViews. SearchResultCallback also uses it to switch between
     * the list and the grid.
     */
    class SearchViews {
        public EditText searchInput;
        public Button searchButton;
        public PullToRefreshGridView gridView;
        public ListView listView;
    }

    SearchViews searchViews;

    //ui
    private PullRefreshListController<SUser, GridView> userGrid;
    private SearchController<SUser, SearchUserCell> userList;
    private LeftMenuFragment titleBar;

    private UserDataSource dataSource;


    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        return GroupUserCell.createView(inflater, parent);
    }

    @Override
    public void loadPage(int skip, int take, final ListCallback<SUser> callback) {
        if (dataSource != null) {
            dataSource.loadPage(skip, take, callback);
        }
    }

    @Override
    public void bindView(int index, View cell, SUser user) {
        // Only cells tagged with a GroupUserCell are bound; other cells are left as they are.
        if (cell.getTag() instanceof GroupUserCell) {
            GroupUserCell userView = (GroupUserCell) cell.getTag();
            userView.bindUser(user);
        }
    }

    /**
     * Must run after searchViews is created, as onCreateView does. The casts fail if the layout's
     * views have other types.
     */
    public void bindViews(View rootView) {
        searchViews.searchInput = (EditText) ViewFinder.findView(rootView, R.id.search_et);
        searchViews.searchButton = (Button) ViewFinder.findView(rootView, R.id.search_btn);
        searchViews.gridView = (PullToRefreshGridView) ViewFinder.findView(rootView, R.id.users_grid);
        searchViews.listView = (ListView) ViewFinder.findView(rootView, R.id.search_user_listview);
    }

    public void setTitleBar(LeftMenuFragment bar) {
        titleBar = bar;
    }

    public void setDataSource(UserDataSource source) {
        dataSource = source;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            if (userGrid != null) {
                // Becoming visible calls loadMore here, not reload as in FriendGridFragment.
                userGrid.loadMore();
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
        View rootView = inflater.inflate(R.layout.fragment_search_grid, container, false);

        this.searchViews = new SearchViews();

        bindViews(rootView);

        // This fragment is the controller's search source, so a submitted query reaches search
        // below.
        userList = new SearchController<>(searchViews.searchInput, searchViews.searchButton, searchViews.listView, this, SearchUserCell.getFactory(), inflater, searchViews.gridView);
        userList.setCellBinder(new UserItemClickListener(this));

        searchViews.gridView.getRefreshableView().setNumColumns(4);
        searchViews.gridView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Take of 20 per page, the same as FriendGridFragment; the loadMore below requests the
        // first page right away.
        userGrid = new PullRefreshListController<>(getActivity(), this, searchViews.gridView, 20);

        userGrid.loadMore();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void search(String text, ListCallback<SUser> callback) {
        if (dataSource != null) {
            // The fragment's own wrapper goes to the data source, so the list and grid swap after
            // the controller's callback gets the results.
            dataSource.search(text, new SearchResultCallback(this, callback));
        }
    }

}
