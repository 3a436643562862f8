/*
 * Receives the result of loading a cover-flow book. It opens the photo show for an interactive
 * book, or shows a short failure toast when the load fails.
 */
package com.quanevan.ymz.ui.bookview;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.BookViewItem;

class BookLoadCallback implements ProgressListener<BookViewItem> {
    private final CoverFlowBookView owner;

    BookLoadCallback(CoverFlowBookView owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onComplete(boolean success, BookViewItem item) {
        // A successful load of a non-interactive item opens nothing, and progress updates are
        // ignored.
        if (success) {
            // show photoshow.
            if (item.isInteractive()) {
                owner.openPhotoShow(item);
            }
        } else {
            Toast.makeText(owner.getActivity(), "绘本打开失败，请稍候重新打开", Toast.LENGTH_SHORT).show();
        }
    }
}
