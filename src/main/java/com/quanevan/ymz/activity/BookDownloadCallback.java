/*
 * Watches the download started after a book is added to the bookshelf, and shows a toast only when
 * it fails.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.Book;

class BookDownloadCallback implements ProgressListener<Book> {
    /**
     * The parent is kept only so the fragment's activity can be reached for the toast.
     */
    final AddToBookshelfCallback parent;

    BookDownloadCallback(AddToBookshelfCallback parent) {
        this.parent = parent;
    }

    /**
     * Progress is ignored; there is no progress UI here.
     */
    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onComplete(boolean success, Book arg) {
        if (!success) {
            Toast.makeText(this.parent.fragment.getActivity(), "下载书籍失败", Toast.LENGTH_SHORT).show();
        }

    }
}
