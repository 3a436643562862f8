/*
 * Handles the media service's reply to a lesson request. An error, a failed result or an empty
 * lesson list tells the caller false. Otherwise it builds LessonData from the first returned
 * lesson, makes sure its directory exists and queues downloads of the audio, cover and each page
 * into that directory. It then sets a LessonCompletionCallback on the downloader to finish the
 * fetch, while the per-file callbacks fill in local paths on the shared LessonData.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.LessonResponse;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.ymz.model.bookview.book.LessonData;
import com.quanevan.ymz.model.bookview.book.MediaFile;

import java.io.File;

class LessonFetchCallback implements ResponseListener<LessonResponse> {
    final LessonCache owner;
    final String lessonId;
    final DownloadManager downloader;
    final ProgressListener callback;

    LessonFetchCallback(LessonCache owner, String lessonId, DownloadManager downloader, ProgressListener callback) {
        this.owner = owner;
        this.lessonId = lessonId;
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void onResult(LessonResponse lessonResponse, Exception ex) {
        // A false from showResultToast or an empty list ends the fetch; when there are several
        // lessons, only the first is used.
        if (!ResponseHelper.showResultToast(this.owner.context, lessonResponse, ex, "下载课程") || lessonResponse.lessons.size() <= 0) {
            this.callback.onComplete(false, null);
            return;
        }

        SLesson sLesson = lessonResponse.lessons.get(0);
        LessonData lessonData = new LessonData(sLesson);

        // The lesson's mediaId serves as the chapter part of the directory.
        String lessonDir = LessonCache.buildLessonDir(lessonData.mediaId, this.lessonId);
        File lessonDirFile = new File(lessonDir);
        if (!lessonDirFile.exists()) {
            lessonDirFile.mkdirs();
        }
        // Files that already have a localPath are not downloaded again; audio is saved as A0.
        if (lessonData.audio != null && lessonData.audio.localPath == null) {
            String savePath = lessonDir + "A0";
            downloader.download(lessonData.audio.url, savePath, new ExtraFileCallback(this, lessonData));
        }

        if (lessonData.cover != null && lessonData.cover.localPath == null) {
            String saveFile = lessonDir + "P0";
            downloader.download(lessonData.cover.url, saveFile, new CoverFileCallback(this, lessonData));
        }

        // lesson files

        for (int i = 0; i < lessonData.photos.size(); i++) {
            MediaFile page = lessonData.photos.get(i);
            String saveFile = lessonDir + "P" + (i + 1);
            downloader.download(page.url, saveFile, new PageFileCallback(this, page));
        }

        // completion callback
        downloader.setListener(new LessonCompletionCallback(this, lessonData, lessonDir));
    }
}
