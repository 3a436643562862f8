/*
 * Shows the items of one category in a grid of circle cells and opens the clicked one. The view is
 * its own data source: onPageChanged copies the category's items into books and asks the grid
 * controller to reload, and load hands that same list back. A click goes through
 * GridItemClickListener and loads the item behind a loading dialog, after which
 * GridBookLoadCallback opens the lullaby player.
 */
package com.quanevan.ymz.ui.bookview;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.quanevan.common.UI.BaseView;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.DataSource;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.eBVShowType;
import com.quanevan.ymz.ui.adapter.cell.CircleCell;
import com.quanevan.ymz.ui.component.CellListController;
import com.quanevan.ymz.ui.photoshow.LullabyPlayActivity;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import java.util.ArrayList;

public class GridBookView extends BaseView implements DataSource<BookViewItem>, BookViewListener {
    // models
    ArrayList<BookViewItem> books = new ArrayList<>();

    // views
    private CellListController<BookViewItem, CircleCell, GridView> gridAdapter;

    public GridBookView(Activity activity) {
        super(activity, R.layout.fragment_bookview_grid);
    }

    /**
     * Sends the item's parameter with the Play show type to the lullaby screen, then plays the
     * slide-in-from-right transition.
     */
    void openLullaby(BookViewItem storyParameter) {
        Intent intent = new Intent(getActivity(), LullabyPlayActivity.class);
        intent.putExtra("BVStoryParameter", storyParameter.getParameter());
        intent.putExtra(YMZPhotoShowActivity.showTypeKey, eBVShowType.Play);

        this.startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void loadBookWithDialog(BookViewItem item) {
        GridBookLoadCallback callback = new GridBookLoadCallback(this);
        ProgressListener<BookViewItem> wrapped = LoadingDialog.Wrapper.wrap(this.getActivity(), callback);
        item.load(wrapped);
    }

    @Override
    protected void initView() {
        GridView grid = rootView.findViewById(R.id.bookview_grid);
        // The controller gets this view as its data source and the circle cell factory for
        // building its cells.
        this.gridAdapter = new CellListController<BookViewItem, CircleCell, GridView>(grid, CircleCell.getFactory(), this.getInflater(), this);
        this.gridAdapter.setItemClickHandler(new GridItemClickListener(this));
    }

    @Override
    public void onPageChanged(Category book, int page, boolean fromLeft) {
        // Clearing first means the grid holds only the new category's items, with none left from
        // the previous one.
        this.books.clear();

        for (int i = 0; i < book.getItemCount(); i ++) {
            BookViewItem item = book.getItem(i);
            this.books.add(item);
        }

        this.gridAdapter.reload();
    }

    /**
     * Answers at once on the calling thread with the whole list and a null second argument.
     */
    @Override
    public void load(final ListCallback<BookViewItem> callback) {
        callback.onResult(this.books, null);
    }
}
