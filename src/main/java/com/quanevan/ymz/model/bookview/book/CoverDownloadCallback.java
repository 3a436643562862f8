package com.quanevan.ymz.model.bookview.book;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.provider.table.eCacheAssetType;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Bridges a file download back to a path-based listener, recording the saved video as a cached
 * asset and as the cover's local video on success.
 */
class CoverDownloadCallback implements ProgressListener<FileResult> {
    final CoverItem parent;
    final ProgressListener callback;

    CoverDownloadCallback(CoverItem parent, ProgressListener callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onProgress(long cur, long total) {
        this.callback.onProgress(cur, total);
    }

    @Override
    public void onComplete(boolean success, FileResult result) {
        if (success) {
            AppGlobals.noticeStore.add(eCacheAssetType.LessonVideo, this.parent.cover.getLessonId(), result.path);
            // the next play is from this file
            this.parent.cover.getRow().video_local = result.path;
            this.parent.cover.getRow().saveToDB(AppGlobals.appContext.getContentResolver());
        }
        // Reads result.path on failure as well, so a failed download must still pass a non-null
        // result.
        this.callback.onComplete(success, result.path);
    }
}
