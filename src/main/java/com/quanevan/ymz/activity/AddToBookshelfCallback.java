/*
 * Handles the server's answer to transferring a shared book into the user's bookshelf, and then
 * opens that book. On success it reuses the locally stored Book for the returned media id, or
 * builds one from the share and saves it first. It then hands the book to BookLauncher with a
 * BookDownloadCallback that reports download failure.
 */
package com.quanevan.ymz.activity;

import android.util.Log;
import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.BookLauncher;
import com.quanevan.ymz.model.bookview.book.Book;

class AddToBookshelfCallback implements ResponseListener<CreateMediaResponse> {
    final ShareListFragment fragment;
    final SShare share;

    AddToBookshelfCallback(ShareListFragment fragment, SShare share) {
        this.fragment = fragment;
        this.share = share;
    }

    @Override
    public void onResult(CreateMediaResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            Log.v("", "add to bookshel success, bookId=" + response.mediaId);
            // The returned media id is the lookup key, so a book added before is reused rather
            // than stored twice.
            Book book = AppGlobals.loginStore.getBook(response.mediaId);
            if (book == null) {
                book = new Book();
                book.applyShare(share);
                // applyShare fills the book from the share, but the id must be the new media id
                // from the response.
                book.getRow().mediaId = response.mediaId;
                AppGlobals.loginStore.saveBook(book);
            }
            BookLauncher.openBookWithLoading(fragment.getActivity(), book, new BookDownloadCallback(this));
        } else {
            // Both fields fall back to null when the response is absent, so this log line works
            // for exception-only failures too.
            Log.v("", "add to bookshel Failur, code=" + (response != null ? response.code : null) + "|message=" + (response != null ? response.message : null));
            Toast.makeText(fragment.getActivity(), "打开书籍失败", Toast.LENGTH_SHORT).show();
        }
    }
}
