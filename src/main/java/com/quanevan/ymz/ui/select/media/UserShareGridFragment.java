/*
 * Fragment that lists share records in a four-column pull-to-refresh grid. Each record is drawn
 * either as a UserShareCell or, when useListCell is set, as a ShareRecordCell row with an action
 * button. onCreateView inflates the layout, builds a PullRefreshListController with page size 20,
 * finds the title image and starts loading. The fragment serves as that controller's
 * ListItemHandler, and taps go to the ShareSelectHandler given through setShareFilter.
 */
package com.quanevan.ymz.ui.select.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;
import com.quanevan.ymz.ui.adapter.cell.ShareRecordCell;
import com.quanevan.ymz.ui.adapter.cell.UserShareCell;
import com.quanevan.ymz.ui.common.PullToRefreshGridFragment;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class UserShareGridFragment extends PullToRefreshGridFragment implements ListItemHandler<SShare> {
    public GridView gridView;
    public PullRefreshListController<SShare, GridView> listHelper;
    protected PageSource<SShare> dataSource;
    protected ShareSelectHandler shareFilter;
    /**
     * Read in createView for each new cell, so changing it affects only views inflated afterwards;
     * bindView handles both kinds by their tag.
     */
    protected boolean useListCell = false;
    /**
     * Assigned in onCreateView; setTitleVisible called before then would dereference null.
     */
    protected ImageView titleImage;
    /**
     * Read only for ShareRecordCell rows, where it is passed to bindShare.
     */
    public Boolean selectMode = false;

    /**
     * Supplies the listener for each row's action button; this version returns null, so no
     * listener is attached unless a subclass overrides it.
     */
    protected View.OnClickListener getItemClickListener() {
        return null;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = null;
        try {
            // Inflation errors are printed and a null view is returned.
            if (useListCell) {
                view = ShareRecordCell.inflateView(getActivity().getLayoutInflater(), parent);
            } else {
                view = UserShareCell.inflateView(getActivity().getLayoutInflater(), parent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void loadPage(int pageOffset, int pageSize, final ListCallback<SShare> filter) {
        dataSource.loadPage(pageOffset, pageSize, filter);
    }

    @Override
    public void bindView(int index, View view, SShare data) {
        // The cell kind is recognised from the view's tag, not from useListCell, so views inflated
        // under either setting still bind correctly.
        if (view.getTag() instanceof UserShareCell) {
            UserShareCell cell = (UserShareCell) view.getTag();
            cell.bindShare(data);
        } else if (view.getTag() instanceof ShareRecordCell) {
            ShareRecordCell cell = (ShareRecordCell) view.getTag();
            cell.bindShare(data, selectMode);
            // The record is stored on the button so a listener can read it back from the clicked
            // view.
            cell.actionBtn.setTag(data);
            cell.actionBtn.setOnClickListener(getItemClickListener());
        }
    }

    public void setDataSource(PageSource<SShare> dataSource) {
        this.dataSource = dataSource;
    }

    public void setShareFilter(ShareSelectHandler shareFilter) {
        this.shareFilter = shareFilter;
    }

    @Override
    public boolean onItemClicked(int index, SShare data) {
        // shareFilter must be set before taps arrive; a new callback is built per tap and the
        // handler's boolean is returned to the controller.
        return shareFilter.onShareSelected(data, new UserShareGridCallback(this));
    }

    // true hides the title image, false shows it
    public void setTitleVisible(boolean hidden) {
        if (hidden) {
            titleImage.setVisibility(View.GONE);
        } else {
            titleImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_share_grid, container, false);
        PullToRefreshGridView grid = view.findViewById(R.id.user_share_grid);

        grid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView = grid.getRefreshableView();
        gridView.setNumColumns(4);

        listHelper = new PullRefreshListController<SShare, GridView>(getActivity(), this, grid, 20);

        titleImage = view.findViewById(R.id.share_grid_title);
        // Loading starts here and loadPage reads dataSource, so setDataSource must be called
        // before the view is created.
        listHelper.loadMore();
        return view;
    }
}
