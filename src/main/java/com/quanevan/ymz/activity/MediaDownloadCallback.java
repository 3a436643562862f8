/*
 * Opens a downloaded media item as a book. Progress updates are ignored. On a successful finish,
 * it looks up the stored book for the mediaId or creates, fills and saves one for the current
 * user, then opens it with a loading view. The passed-in callback is handed on to the launcher.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.BookLauncher;
import com.quanevan.ymz.model.bookview.book.Book;

// Callback class for media download
class MediaDownloadCallback implements ProgressListener<ServiceResponse> {
    MediaDownloadCallback(MainActivity activity, SMedia media, ProgressListener callback) {
        this.activity = activity;
        this.media = media;
        this.callback = callback;
    }
    final MainActivity activity;
    final SMedia media;
    final ProgressListener callback;
    @Override
    public void onProgress(long current, long total) {
    }
    @Override
    public void onComplete(boolean success, ServiceResponse response) {
        // A failed download does nothing here, and the forwarded callback is not called.
        if (success) {
            Book book = AppGlobals.loginStore.getBook(media.mediaId);
            // A saved book is reused as is; otherwise one is built from the media and saved, so
            // the next download of the same mediaId finds it.
            if (book == null) {
                book = new Book();
                book.applyMedia(media);
                // The new book is tied to the user id from currentUser's profile.
                book.setUserId(AppGlobals.currentUser.profile.userId);
                AppGlobals.loginStore.saveBook(book);
            }
            BookLauncher.openBookWithLoading(activity, book, callback);
        }
    }
}
