/*
 * Opens a book through the login store's loadBook, wrapping the completion in LoadingDialog.helper
 * before BookOpenCallback launches the viewer screen.
 */
package com.quanevan.ymz.model.bookview;

import android.app.Activity;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.bookview.book.Book;

public class BookLauncher {
    public static void openBookWithLoading(Activity activity, Book book, ProgressListener<Book> callback) {
        AppGlobals.loginStore.loadBook(book, LoadingDialog.helper.wrap(activity, new BookOpenCallback(activity, book, callback)));
    }
}
