/*
 * Handles the finished cover image download for a lesson. On success the file is passed to
 * FileEncoder.encrypt, but only when the downloader flags it as a new download. Its path is then
 * stored on the lesson's cover. Progress is ignored.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.LessonData;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;

class CoverFileCallback implements ProgressListener<FileResult> {
    final LessonFetchCallback owner;

    final LessonData lesson;

    CoverFileCallback(LessonFetchCallback owner, LessonData lesson) {
        this.owner = owner;
        this.lesson = lesson;
    }

    @Override
    public void onProgress(long position, long total) {

    }

    @Override
    public void onComplete(boolean done, FileResult result) {
        if (done) {
            if (result.newDownload) {
                FileEncoder.encrypt(result.path);
            }
            // Writes onto the same LessonData object that LessonCompletionCallback later saves and
            // hands to the caller.
            this.lesson.cover.localPath = result.path;
        }

    }
}
