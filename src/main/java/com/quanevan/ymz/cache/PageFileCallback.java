/*
 * Handles the finished download of one lesson page image. When the downloader flags a new
 * download, the path is passed to FileEncoder.encrypt, and on any success the path is stored on
 * the page's MediaFile. Progress is ignored, and failures leave the page unchanged.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.MediaFile;
import com.quanevan.ymz.model.fileEncoder.FileEncoder;

// callback for a lesson page
class PageFileCallback implements ProgressListener<FileResult> {
    final LessonFetchCallback owner;

    final MediaFile page;

    PageFileCallback(LessonFetchCallback owner, MediaFile page) {
        this.owner = owner;
        this.page = page;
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
            this.page.localPath = result.path;
        }

    }
}
