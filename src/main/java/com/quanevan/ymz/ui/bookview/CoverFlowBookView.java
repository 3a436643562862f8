/*
 * Shows the items of one category as a cover flow and opens the picked item. onPageChanged builds
 * one scaled snapshot source per item, in item order, and installs a new adapter, so adapter
 * position i always refers to item i of the current category. Scroll callbacks keep currentIndex
 * on the top cover and hide the index label while a scroll runs. A click on the top cover loads
 * currentBook behind a loading dialog, and BookLoadCallback then opens the photo show. A
 * TaskResultListener subscribed on the first page change records task answers on this view's
 * items.
 */
package com.quanevan.ymz.ui.bookview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.quanevan.common.UI.BaseView;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.CoverFlowAdapter;
import com.quanevan.ymz.customView.CoverFlowView;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.model.cache.BitmapSource;
import com.quanevan.ymz.model.cache.ImageSource;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.bookview.Category;
import com.quanevan.ymz.model.bookview.eBVShowType;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import java.util.ArrayList;

/**
 * Shows the books of a category as a cover flow.
 */
public class CoverFlowBookView extends BaseView implements BookViewListener {
    // model
    Category book;
    /**
     * Position of the top cover. It is set from scroll callbacks and read by currentBook,
     * setControlsVisible and TaskResultListener.
     */
    int currentIndex;

    // views
    CoverFlowView coverFlow;
    private TextView indexText;
    private TextView titleText;

    // events subscription
    private MessageDispatcher.Subscription request;

    // states
    private boolean scrolling;

    public CoverFlowBookView(Activity activity) {
        super(activity, R.layout.fragment_bookview_coverflow);
    }

    /**
     * The callback is wrapped so that a loading dialog shows while the item loads.
     */
    private void loadBookWithDialog(BookViewItem item) {
        BookLoadCallback callback = new BookLoadCallback(this);
        ProgressListener<BookViewItem> wrapped = LoadingDialog.Wrapper.wrap(this.getActivity(), callback);
        item.load(wrapped);
    }

    /**
     * Passes the item's parameter and the Play show type to the photo show screen, then plays the
     * slide-in-from-right transition.
     */
    void openPhotoShow(BookViewItem storyParameter) {
        Intent intent = new Intent(getActivity(), YMZPhotoShowActivity.class);
        intent.putExtra("BVStoryParameter", storyParameter.getParameter());
        intent.putExtra(YMZPhotoShowActivity.showTypeKey, eBVShowType.Play);
        this.startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void loadCurrentBook() {
        this.loadBookWithDialog(this.currentBook());
    }

    @Override
    protected void initView() {
        coverFlow = rootView.findViewById(R.id.bookview_coverflow);
        coverFlow.setCoverFlowListener(new CoverFlowEventHandler());
        indexText = findTextView(R.id.bookview_coverflow_index);
        titleText = findTextView(R.id.bookview_coverflow_title);
    }

    /**
     * Writes the one-based position on every call, for example 3 when currentIndex is 2. Showing
     * reveals only the index label, while hiding covers both the index and the title.
     */
    void setControlsVisible(boolean visible) {
        indexText.setText(String.format("%d", currentIndex + 1));
        if (visible) {
            indexText.setVisibility(View.VISIBLE);
        } else {
            indexText.setVisibility(View.INVISIBLE);
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    private BookViewItem currentBook() {
        return book.getItem(this.currentIndex);
    }


    @Override
    public void onPageChanged(Category book, int page, boolean fromLeft) {
        this.book = book;

        ArrayList<BitmapSource> list = new ArrayList<>();
        for (int i = 0; i < this.book.getItemCount(); i ++) {
            BitmapSource snapshot = ImageSource.createScaled(this.book.getItem(i).getSnapshotPath());
            list.add(snapshot);
        }

        CoverFlowBookAdapter adapter = new CoverFlowBookAdapter(list);
        coverFlow.setAdapter(adapter);

        // Subscribes on the first page change only; later page changes keep that subscription.
        if (request == null) {
            request = AppGlobals.globalVars.statistics.subscribe(Events.TASK_RESULT, new TaskResultListener(this));
        }
    }

    public class CoverFlowEventHandler implements CoverFlowView.CoverFlowListener {
        @Override
        public void onInvalidated() {

        }

        /**
         * The selected argument is not used. The book comes from currentIndex, which the top-image
         * callback keeps current.
         */
        @Override
        public void onTopImageClicked(CoverFlowView coverFlow, int selected) {
            // a book is selected.
            loadCurrentBook();
        }

        @Override
        public void onTopImageChanged(CoverFlowView coverFlow, int selected, float progress, float snapOffset, float snapPosition, float centerY) {
            currentIndex = selected;
            if (!scrolling) {
                setControlsVisible(true);
            }
        }

        /**
         * Hides the controls and raises the scrolling flag. Until onScrollEnded clears the flag,
         * top-image changes only record the index.
         */
        @Override
        public void onScrollStarted() {
            setControlsVisible(false);
            scrolling = true;
        }

        @Override
        public void onScrollEnded() {
            setControlsVisible(true);
            scrolling = false;
        }
    }

    public class CoverFlowBookAdapter extends CoverFlowAdapter {
        private ArrayList<BitmapSource> covers;

        public CoverFlowBookAdapter(ArrayList<BitmapSource> covers) {
            this.covers = covers;
        }

        @Override
        public int getCount() {
            return this.covers.size();
        }

        /**
         * Uses the app's default thumbnail while a cover has no bitmap, so the flow is never
         * handed a null image.
         */
        @Override
        public Bitmap getBitmap(int i) {
            BitmapSource cover = this.covers.get(i);
            Bitmap image = cover.getBitmap();
            if (image == null)
                image = AppGlobals.globalVars.defaultThumbnail;
            return image;
        }

        /**
         * Reads readiness from the current category, matching covers to items by position.
         */
        @Override
        public Boolean isLoaded(int i) {
            return book.getItem(i).isReady();
        }
    }
}
