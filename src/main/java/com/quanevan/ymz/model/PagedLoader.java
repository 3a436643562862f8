/*
 * Pages through a PageSource: each loadNext shows a spinner and asks for the next range, and
 * PagedLoadCallback advances loadedCount and hasMore when the page returns. loadNext does not
 * consult hasMore, so callers decide whether to go on, and reset starts over from index 0.
 */
package com.quanevan.ymz.model;

import android.content.Context;

import com.quanevan.ymz.customView.LoadingDialog;

public class PagedLoader<DATATYPE> {

    int loadedCount = 0;
    boolean hasMore = true;
    int pageSize;
    ListCallback<DATATYPE> callback;
    private Context context;
    private PageSource<DATATYPE> source;
    LoadingDialog.Spinner dialog;

    public PagedLoader(Context _context, int _pageSize, ListCallback<DATATYPE> _callback, PageSource<DATATYPE> _source) {
        pageSize = _pageSize;
        callback = _callback;
        source = _source;
        context = _context;
        dialog = new LoadingDialog.Spinner(context, true);
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void reset() {
        loadedCount = 0;
        hasMore = true;
    }

    public void loadNext() {

        if (dialog != null) {
            dialog.show();
        }

        int startAt = loadedCount;
        // The end index is inclusive: with 40 items loaded and pageSize 20, this asks for 40 to
        // 59.
        int endAt = loadedCount + pageSize - 1;
        source.loadPage(startAt, endAt, new PagedLoadCallback(this));
    }

}
