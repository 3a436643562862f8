/*
 * Completes a book fetch when the cover downloads finish: the chapters are attached to the book,
 * its row is marked downloaded and saved, the book is kept in BookCache, the caller gets the
 * success flag, and the book's directory is added to FileCache so it can be evicted later.
 * Progress goes straight to the caller.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.Chapter;

import java.util.ArrayList;

class LessonsLoadedCallback implements ProgressListener<Object> {

    final LessonDownloadCallback owner;
    final ArrayList<Chapter> units;
    final String path;

    LessonsLoadedCallback(LessonDownloadCallback owner, ArrayList<Chapter> units, String path) {
        this.owner = owner;
        this.units = units;
        this.path = path;
    }

    @Override
    public void onProgress(long progress, long total) {
        owner.callback.onProgress(progress, total);
    }

    @Override
    public void onComplete(boolean success, Object result) {
        owner.book.units = units;
        owner.book.getRow().isDownload = true;
        owner.book.getRow().saveToDB(owner.owner.context.getContentResolver());
        owner.owner.bookInfos.put(owner.book.getMediaId(), owner.book);
        owner.callback.onComplete(success, owner.book);
        owner.owner.fileCache.add(owner.owner.getAssetType(), owner.book.getMediaId(), path);
    }
}
