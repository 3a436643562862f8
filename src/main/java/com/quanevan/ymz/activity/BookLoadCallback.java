/*
 * Completes the story-audio half of a two-part offline load for the record screen. It stores the
 * story on the activity, or null on failure, then decrements the shared loading counter under the
 * activity lock. Whichever of this and BookLoadWrapperCallback brings the counter to zero reports
 * the combined result to the outer listener.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.StoryAudio;
import com.quanevan.ymz.provider.table.StoryRow;

/**
 * 播放界面：播放离线的图书
 * activity:UserRecordActivity
 */
class BookLoadCallback implements ProgressListener<StoryRow> {

    final UserRecordActivity activity;
    final boolean notify;
    final ProgressListener callback;

    BookLoadCallback(UserRecordActivity activity, boolean notify, ProgressListener callback) {
        this.activity = activity;
        this.notify = notify;
        this.callback = callback;
    }

    @Override
    public void onProgress(long progress, long max) {
        // Progress goes out only when the caller asked for it.
        if (notify) {
            callback.onProgress(progress, max);
        }
    }

    @Override
    public void onComplete(boolean success, StoryRow info) {
        if (success) {
            activity.storyItem = new StoryAudio(info);
        } else {
            activity.storyItem = null;
        }

        // the lesson may still be downloading: the last download to end opens the screen
        synchronized (activity) {
            if (--activity.loading == 0) {
                callback.onComplete(success && activity.book != null, activity.storyItem);
            }
        }
    }
}
