/*
 * Receives the download of a record task's submitted story and wraps the resulting row in a
 * StoryAudio. The notify flag decides whether progress and completion reach the caller, so that
 * RecordTaskItem.load reports through a single callback.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.StoryAudio;
import com.quanevan.ymz.provider.table.StoryRow;

class RecordStoryCallback implements ProgressListener<StoryRow> {

    final RecordTaskItem item;
    final boolean notify;
    final ProgressListener callback;

    RecordStoryCallback(RecordTaskItem item, boolean notify, ProgressListener callback) {
        this.item = item;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public void onProgress(long l, long l1) {
        if (this.notify) {
            this.callback.onProgress(l, l1);
        }
    }

    @Override
    public void onComplete(boolean b, StoryRow row) {
        // A successful result with a null row leaves story unset, so the item still reports not
        // ready.
        if (b && row != null) {
            this.item.story = new StoryAudio(row);
        }
        // When notify is false, even a failed story download is not reported to the caller.
        if (this.notify) {
            this.callback.onComplete(b, this.item);
        }
    }
}
