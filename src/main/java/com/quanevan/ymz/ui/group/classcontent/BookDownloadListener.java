/*
 * Watches the book download that starts when a shared book is opened, and shows a toast if the
 * download fails.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.Book;

class BookDownloadListener implements ProgressListener<Book> {
    final BookShareCreateCallback parent;

    BookDownloadListener(BookShareCreateCallback parent) {
        this.parent = parent;
    }

    /**
     * Download progress is ignored; the loading UI of the book launcher is the only feedback.
     */
    @Override
    public void onProgress(long progress, long total) {

    }

    @Override
    public void onComplete(boolean success, Book data) {
        // Success needs no action here, so only failure is reported.
        if (!success) {
            Toast.makeText(parent.parent.activity, "下载书籍失败", Toast.LENGTH_SHORT).show();
        }
    }
}
