/*
 * Receives the result of loading a grid item. An interactive item opens the lullaby player, a
 * failed load shows a short toast, and progress is ignored.
 */
package com.quanevan.ymz.ui.bookview;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.BookViewItem;

class GridBookLoadCallback implements ProgressListener<BookViewItem> {

    private final GridBookView owner;

    GridBookLoadCallback(GridBookView owner) {

        this.owner = owner;
    }

    @Override
    public void onProgress(long max, long progress) {

    }

    @Override
    public void onComplete(boolean succ, BookViewItem item) {
        // A successful load of a non-interactive item opens nothing.
        if (succ) {
            if (item.isInteractive())
                owner.openLullaby(item);
        } else {
            Toast.makeText(owner.getActivity(), "绘本打开失败，请稍候重新打开", Toast.LENGTH_SHORT).show();
        }
    }
}
