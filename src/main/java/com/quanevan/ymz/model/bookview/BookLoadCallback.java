/*
 * Bridges a lesson fetch back to the AbstractBookView that asked for it. It passes progress
 * straight through, and on success it replaces the owner's book before reporting the owner itself
 * as the result.
 */
package com.quanevan.ymz.model.bookview;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonView;

class BookLoadCallback implements ProgressListener<LessonView> {

    final AbstractBookView owner;
    final ProgressListener callback;

    BookLoadCallback(AbstractBookView owner, ProgressListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onProgress(long l, long l1) {
        this.callback.onProgress(l, l1);
    }

    @Override
    public void onComplete(boolean b, LessonView view) {
        // On failure the owner's book keeps its old value, which may be null; the caller is still
        // told false with the owner.
        if (b) {
            this.owner.book = view;
        }
        this.callback.onComplete(b, this.owner);
    }
}
