/*
 * A page for photo-show categories. It finds a view pager in its layout, and on each page change
 * it loads the category's first item behind a loading dialog, with BookOpenCallback receiving the
 * result.
 */
package com.quanevan.ymz.ui.bookview;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.quanevan.common.UI.BaseView;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.ui.photoshow.PhotoPager;

import java.util.ArrayList;

/**
 * A class presenting the book view that is able to show interact as YMZPhotoShow.
 */
public class PhotoShowBookView extends BaseView implements BookViewListener {

    ViewPager pager;
    PhotoPager pagerAdapter;

    // model
    private int currentIndex;

    ArrayList<BitmapSource> pages;

    public PhotoShowBookView(Activity activity) {
        super(activity, R.layout.fragment_bookview_photoshow);
    }


    private void loadBookWithDialog(BookViewItem item) {
        ProgressListener<BookViewItem> wrapped = LoadingDialog.Wrapper.wrap(this.getActivity(), new BookOpenCallback(this));
        item.load(wrapped);
    }


    @Override
    protected void initView() {
        pager = rootView.findViewById(R.id.bookview_photoshow_viewpager);

        // The pager adapter is only built when pages has been set before initView runs.
        if (pages != null)
            pagerAdapter = new PhotoPager(pager, pages);
    }

    /**
     * Records the page index and loads only item 0. An empty category loads nothing.
     */
    @Override
    public void onPageChanged(Category book, int page, boolean fromLeft) {
        currentIndex = page;

        if (book.getItemCount() > 0)
            loadBookWithDialog(book.getItem(0));
    }

}
