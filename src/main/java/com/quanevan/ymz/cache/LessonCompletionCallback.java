/*
 * Listener set on a lesson's downloader that forwards progress to the caller and finishes the
 * fetch. On success the lesson is saved to the database, put in the owner's memory map and
 * unmarked as missing. Next the caller receives a new LessonView, and finally the lesson directory
 * is registered with FileCache under the lesson id. On failure the caller gets false and nothing
 * is stored.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonData;
import com.quanevan.ymz.model.bookview.book.LessonView;

class LessonCompletionCallback implements ProgressListener<Object> {
    final LessonFetchCallback owner;
    final LessonData lesson;
    final String localDir;

    LessonCompletionCallback(LessonFetchCallback owner, LessonData lesson, String localDir) {
        this.owner = owner;
        this.lesson = lesson;
        this.localDir = localDir;
    }

    @Override
    public void onProgress(long position, long total) {
        owner.callback.onProgress(position, total);
    }

    @Override
    public void onComplete(boolean success, Object data) {
        if (success) {
            // save to DB

            this.lesson.save(this.owner.owner.context.getContentResolver());

            this.owner.owner.lessons.put(this.owner.lessonId, this.lesson);
            this.owner.owner.missingLessons.remove(this.owner.lessonId);

            this.owner.callback.onComplete(success, new LessonView(this.lesson));
            this.owner.owner.manager.add(this.owner.owner.getAssetType(), this.lesson.lessonId, this.localDir);
        } else {
            this.owner.callback.onComplete(false, null);
        }

    }
}
