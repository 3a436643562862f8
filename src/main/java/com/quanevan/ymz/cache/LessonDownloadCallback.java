/*
 * Turns the media service's lesson list for one book into chapters of lesson covers and queues a
 * download of each cover image into the book's directory. An exception or an unsuccessful response
 * reports failure to the caller at once; otherwise LessonsLoadedCallback stores the chapters when
 * the download manager finishes.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.common.util.FileUtils;
import com.quanevan.service.media.model.LessonResponse;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.Book;
import com.quanevan.ymz.model.bookview.book.Chapter;
import com.quanevan.ymz.model.bookview.book.LessonCover;
import com.quanevan.ymz.provider.table.LessonCoverRow;

import java.io.File;
import java.util.ArrayList;

class LessonDownloadCallback implements ResponseListener<LessonResponse> {

    final BookCache owner;
    final ProgressListener callback;
    final Book book;

    LessonDownloadCallback(BookCache owner, ProgressListener callback, Book book) {
        this.owner = owner;
        this.callback = callback;
        this.book = book;
    }

    @Override
    public void onResult(LessonResponse resp, Exception ex) {
        if (ex != null)
        {
            callback.onComplete(false, null);
            return;
        }

        if (resp.isSucess())
        {
            // The book's own directory, later added to FileCache as the book's cached asset.
            final String path = AppGlobals.globalVars.bookDir + book.getMediaId();
            FileUtils.createDir(path);
            DownloadManager downloadTask = new DownloadManager();
            final ArrayList<Chapter> units = new ArrayList<Chapter>();
            // Lessons may arrive in any order: category 3, number 2 on empty lists adds three
            // chapters and two covers to the third, fills index 1 and leaves index 0 as DEFAULT
            // until its lesson arrives.
            for (int i = 0; i < resp.lessons.size(); i++) {
                SLesson info = resp.lessons.get(i);
                // categories and numbers are 1-based; pad with placeholders
                while (info.category - 1 >= units.size()) {
                    units.add(new Chapter());
                }

                Chapter unit = units.get(info.category - 1);
                while (info.number - 1 >= unit.covers.size()) {
                    unit.covers.add(LessonCover.DEFAULT);
                }
                LessonCoverRow row = new LessonCoverRow(info, book.getMediaId());
                LessonCover cover = new LessonCover(row);
                unit.covers.set(info.number - 1, cover);
                // The first lesson placed in a chapter gives the chapter its title.
                if (unit.title == null)
                    unit.title = cover.getRow().category_title;

                // Category 3, number 2 gives a file named 3_2_ followed by the lesson id.
                String coverPath = path + File.separator + String.format("%d_%d_%s", info.category, info.number, info.lessonId);
                downloadTask.download(info.snapshotUrl, coverPath, new LessonCoverDownloadCallback(this, row));
            }
            downloadTask.setListener(new LessonsLoadedCallback(this, units, path));
        }
        else
        {
            callback.onComplete(false, null);
        }
    }
}
