/*
 * Completes the book half of the record screen's two-part load. It stores the lesson view on the
 * activity and always forwards progress. It shares the loading counter and lock with
 * BookLoadCallback, so only the last finisher notifies the outer listener.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonView;

/**
 * 播放界面：播放包含图书的进程
 * activity:UserRecordActivity
 */
class BookLoadWrapperCallback implements ProgressListener<LessonView> {

    final UserRecordActivity activity;
    final ProgressListener callback;

    BookLoadWrapperCallback(UserRecordActivity activity, ProgressListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onProgress(long progress, long max) {
        callback.onProgress(progress, max);
    }

    @Override
    public void onComplete(boolean success, LessonView info) {
        activity.book = info;
        // the story may still be downloading: the last download to end opens the screen
        synchronized (activity) {
            if (--activity.loading == 0) {
                // A null story forces failure even if the book loaded; the story item is passed on
                // either way.
                callback.onComplete(activity.storyItem == null ? false : success, activity.storyItem);
            }
        }
    }
}
