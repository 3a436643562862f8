/*
 * Forwards a lesson fetch for a RecordTaskItem. It stores the view into the item's book on success
 * and always reports the item itself as the result.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonView;

class RecordBookCallback implements ProgressListener<LessonView> {

    final RecordTaskItem item;
    final ProgressListener callback;

    RecordBookCallback(RecordTaskItem item, ProgressListener callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onProgress(long l, long l1) {
        this.callback.onProgress(l, l1);
    }

    @Override
    public void onComplete(boolean b, LessonView view) {
        if (b) {
            this.item.book = view;
        }
        // This callback always reports completion; RecordTaskItem.load relies on it to notify the
        // caller whenever the book had to be downloaded.
        this.callback.onComplete(b, this.item);
    }
}
