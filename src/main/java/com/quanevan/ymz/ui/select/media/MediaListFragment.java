/*
 * Grid of media covers shown in one tab of SelectBookActivity. It builds a four-column
 * pull-to-refresh grid and lets PullRefreshListController drive it through loadPage, createView
 * and bindView. Each page load is delegated to the supplied PageSource, each cell gets a cover and
 * a title, and a tapped item goes to the MediaSelectHandler with a callback that ignores the
 * outcome.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.common.UI.BaseContentView;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.PageSource;
import com.quanevan.ymz.ui.adapter.cell.MediaCell;
import com.quanevan.ymz.ui.component.ListItemHandler;
import com.quanevan.ymz.ui.component.PullRefreshListController;

public class MediaListFragment extends BaseContentView implements ListItemHandler<SMedia> {

    private PageSource<SMedia> mediaSource;
    private PullRefreshListController<SMedia, GridView> loader;

    private MediaSelectHandler selector;

    public MediaListFragment(Activity activity, PageSource<SMedia> mediaSource, MediaSelectHandler selector) {
        super(activity, R.layout.fragment_single_pulltorefresh_grid);
        this.mediaSource = mediaSource;
        this.selector = selector;
    }

    //region > overrides
    @Override
    public View createView(ViewGroup layout) {
        // If building the cell throws, the stack trace is printed and null is returned.
        View convertView = null;
        try {
            convertView = MediaCell.createCoverOnly(getActivity().getLayoutInflater(), layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    protected void initView() {
        // get views
        PullToRefreshGridView pullGridView = rootView.findViewById(R.id.single_pulltorefresh_grid);
        // PULL_FROM_START limits the gesture to pulling down from the top of the grid.
        pullGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        GridView gridView = pullGridView.getRefreshableView();
        gridView.setNumColumns(4);

        // The controller calls back this fragment's loadPage with an offset and a page size. It is
        // given 20 here where SelectLessonActivity gives 1000, and loadMore starts the first
        // request as soon as the view exists.
        this.loader = new PullRefreshListController<>(getActivity(), this, pullGridView, 20);

        this.loader.loadMore();
    }

    @Override
    public void loadPage(int offset, final int populatePageSize, final ListCallback<SMedia> callback) {
        // Offset and size pass through unchanged, and the PageSource answers the controller's
        // callback directly.
        this.mediaSource.loadPage(offset, populatePageSize, callback);
    }

    @Override
    public void bindView(int index, View convertView, SMedia data) {
        // Views whose tag is not a MediaCell are left as they are.
        if (convertView.getTag() instanceof MediaCell) {
            MediaCell cell = (MediaCell) convertView.getTag();
            cell.loadAvatar(data.snapshotUrl);
            cell.bottomTitle.setText(data.title);
        }
    }

    @Override
    public boolean onItemClicked(int position, SMedia item) {
        // The selector's return value goes back to the controller. The later confirm result is
        // discarded here because SelectBookActivity already wraps its own callback in
        // FinishOnSuccessCallback to close the screen.
        return this.selector.onMediaSelected(item, new NoOpCallback(this));
    }

}
