/*
 * Drives a pull-to-refresh list with paging: a PagedLoader fetches pages from the item handler and
 * returns each through onResult, which appends to the shared items list and refreshes the adapter.
 * Scrolling to the end loads the next page, a released pull reloads from the start, and clicks
 * reach the handler with the position corrected for a list view's header. The listener classes
 * read the package-private fields directly, so those fields are the state shared with them.
 */
package com.quanevan.ymz.ui.component;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PagedLoader;
import com.quanevan.ymz.model.ServiceResult;

import java.util.ArrayList;
import java.util.List;

public class PullRefreshListController<DATATYPE, UITYPE extends AbsListView> implements ListCallback<DATATYPE> {
    private Context context;
    GenericAdapter<DATATYPE> adapter;
    private int pageSize;
    ListItemHandler<DATATYPE> itemHandler;
    // items && pagedLoader
    List<DATATYPE> items;
    PagedLoader<DATATYPE> loader;
    // ui binding
    PullToRefreshAdapterViewBase<UITYPE> pullView;
    // current state
    PullToRefreshBase.State refreshState;


    public PullRefreshListController(Context context, ListItemHandler<DATATYPE> itemHandler, PullToRefreshAdapterViewBase<UITYPE> pullView, int pageSize) {

        items = new ArrayList<>();

        // items is created first because init hands it to the adapter, which keeps that same list.
        init(context, itemHandler, pullView, pageSize);

        // Only a ListView gets the header-adjusted click listener; other adapter views use
        // positions unchanged.
        boolean isListView = pullView.getRefreshableView() instanceof ListView;
        setupListeners(isListView);
    }

    private void init(Context ctx, ListItemHandler<DATATYPE> itemHandler, PullToRefreshAdapterViewBase<UITYPE> pullView, int pageSize) {
        this.context = ctx;

        this.pageSize = pageSize;

        this.itemHandler = itemHandler;
        loader = new PagedLoader<>(ctx, this.pageSize, this, this.itemHandler);

        this.adapter = new GenericAdapter<>(items, this.itemHandler);

        this.pullView = pullView;
        this.refreshState = PullToRefreshBase.State.RESET;
    }

    private void setupListeners(boolean isListView) {
        this.pullView.setAdapter(adapter);

        if (isListView) {
            // account for the reserved listHead
            this.pullView.setOnItemClickListener(new HeaderItemClickListener(this));
        }
        else  {
            this.pullView.setOnItemClickListener(new ItemClickListener(this));
        }

        this.pullView.setOnScrollListener(new LoadMoreScrollListener(this));

        this.pullView.setOnPullEventListener(new PullEventListener(this));
    }

    public void loadMore() {
        loader.loadNext();
    }

    @Override
    public void onResult(List<DATATYPE> data, ServiceResult error) {
        // Pages are appended, never replaced; the error is not looked at, and a null page adds
        // nothing but still redraws.
        if (data != null) {
            items.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    public void reload() {
        // Resetting the loader restarts paging from the first page, and the list is cleared so
        // that page is not appended after old rows.
        loader.reset();
        items.clear();
        loader.loadNext();
    }

    public void refresh() {
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public List<DATATYPE> getItems() {return this.items;}
}
