/*
 * Handles the reply to a transfer request for a shared book. On success it reuses or creates a
 * local Book record for the returned media id and opens it with a loading dialog; on failure it
 * logs and shows a toast.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.util.Log;
import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.BookLauncher;
import com.quanevan.ymz.model.bookview.book.Book;

class BookShareCreateCallback implements ResponseListener<CreateMediaResponse> {
    final BookShareProvider parent;
    final SShare share;

    BookShareCreateCallback(BookShareProvider parent, SShare share) {
        this.parent = parent;
        this.share = share;
    }

    @Override
    public void onResult(CreateMediaResponse r, Exception e) {
        if (e == null && r.isSucess()) {
            Log.v("", "add to bookshel success, bookId=" + r.mediaId);
            // A book already stored under this media id is reused, so it is not built again from
            // the share.
            Book book = AppGlobals.loginStore.getBook(r.mediaId);
            if (book == null) {
                book = new Book();
                // A new book takes its details from the share, and then its mediaId is set to the
                // id the transfer returned.
                book.applyShare(share);

                book.getRow().mediaId = r.mediaId;
                // The new book is saved before it opens, so the lookup above finds it the next
                // time.
                AppGlobals.loginStore.saveBook(book);
            }
            // Download failures while opening are reported by BookDownloadListener.
            BookLauncher.openBookWithLoading(parent.activity, book, new BookDownloadListener(this));
        } else {
            // The log shows the exception when there is no response, and otherwise the server code
            // and message.
            Log.v("", "add to bookshel Failur, " + (r == null ? "error=" + e : "code=" + r.code + "|message=" + r.message));
            Toast.makeText(parent.activity, "打开书籍失败", Toast.LENGTH_SHORT).show();
        }
    }
}
