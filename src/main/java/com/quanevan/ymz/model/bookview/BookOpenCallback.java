/*
 * Completes an opened book by launching BookViewActivity when the load succeeds, or showing a
 * toast when it fails. It always reports the outcome to the wrapped callback afterward, and it
 * ignores progress events.
 */
package com.quanevan.ymz.model.bookview;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.ui.bookview.BookViewActivity;

final class BookOpenCallback implements ProgressListener<Book> {

    final Activity activity;
    final Book book;
    final ProgressListener callback;

    BookOpenCallback(Activity activity, Book book, ProgressListener callback) {
        this.activity = activity;
        this.book = book;
        this.callback = callback;
    }


    @Override
    public void onProgress(long l, long l1) {
    }

    @Override
    public void onComplete(boolean b, Book ignore) {
        if (b) {
            Intent intent = new Intent(this.activity, BookViewActivity.class);
            // The viewer screen reads this "mediaId" extra to know which book to show.
            intent.putExtra("mediaId", this.book.getMediaId());
            this.activity.startActivity(intent);

            // The caller is notified only after startActivity has been called, so the new screen
            // is already requested.
            this.callback.onComplete(true, this.book);
        }
        else {
            Toast.makeText(this.activity, "", Toast.LENGTH_LONG).show();
            this.callback.onComplete(false, null);
        }
    }
}
