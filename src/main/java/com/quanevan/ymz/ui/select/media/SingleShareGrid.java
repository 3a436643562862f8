/*
 * Shows pages of share records in a four-column pull-to-refresh grid and hands a tapped record to
 * a selection handler. The constructor stores the page source and the handler. initView builds a
 * PullRefreshListController with page size 20 and starts the first load. As that controller's
 * ListItemHandler, this view forwards loadPage to the stored PageSource, supplies cover-only
 * MediaCell views through createView and bindView, and passes taps to the ShareSelectHandler.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseView;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;
import com.quanevan.ymz.ui.adapter.cell.MediaCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class SingleShareGrid extends BaseView implements ListItemHandler<SShare> {
    protected PullRefreshListController<SShare, GridView> listHelper;
    protected ShareSelectHandler shareFilter;
    private PageSource<SShare> dataSource;

    public SingleShareGrid(Activity activity, PageSource<SShare> dataSource, ShareSelectHandler shareFilter) {
        // The layout must contain single_pulltorefresh_grid, which initView looks up.
        super(activity, R.layout.fragment_single_pulltorefresh_grid);
        this.dataSource = dataSource;
        this.shareFilter = shareFilter;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = null;
        // Any inflation failure is printed and null is returned instead of an exception.
        try {
            view = MediaCell.createCoverOnly(getActivity().getLayoutInflater(), parent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    protected void initView() {
        PullToRefreshGridView grid = rootView.findViewById(R.id.single_pulltorefresh_grid);
        // The refresh gesture is enabled only from the top edge.
        grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        GridView gridView = grid.getRefreshableView();
        gridView.setNumColumns(4);

        // Loading starts in initView, so dataSource must already be set, which the constructor
        // does.
        listHelper = new PullRefreshListController<SShare, GridView>(getActivity(), this, grid, 20);
        listHelper.loadMore();
    }

    @Override
    public void loadPage(int pageOffset, int pageSize, final ListCallback<SShare> filter) {
        dataSource.loadPage(pageOffset, pageSize, filter);
    }

    @Override
    public void bindView(int index, View view, SShare data) {
        // Only views tagged with a MediaCell are filled; a null or other tag leaves the view
        // unchanged.
        if (view.getTag() instanceof MediaCell) {
            MediaCell cell = (MediaCell) view.getTag();
            cell.loadAvatar(data.snapshotUrl);
            cell.bottomTitle.setText(data.title);
        }
    }

    @Override
    public boolean onItemClicked(int index, SShare data) {
        // Each tap gets a new callback wrapping this grid, and the handler's boolean goes back to
        // the controller unchanged.
        return shareFilter.onShareSelected(data, new SingleShareGridCallback(this));
    }
}
