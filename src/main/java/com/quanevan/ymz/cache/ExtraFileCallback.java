/*
 * Handles the finished audio download for a lesson by storing the downloaded path on the lesson's
 * audio file. Unlike the cover and page callbacks, it does not pass the file to FileEncoder.
 * Progress is ignored.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonData;

class ExtraFileCallback implements ProgressListener<FileResult> {
    final LessonFetchCallback owner;

    final LessonData lesson;

    ExtraFileCallback(LessonFetchCallback owner, LessonData lesson) {
        this.owner = owner;
        this.lesson = lesson;
    }

    @Override
    public void onProgress(long position, long total) {

    }

    @Override
    public void onComplete(boolean done, FileResult result) {
        if (done) {
            this.lesson.audio.localPath = result.path;
        }
    }
}
