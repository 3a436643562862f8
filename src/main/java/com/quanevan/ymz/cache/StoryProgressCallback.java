/*
 * Finishes a story audio download: progress goes to the caller, and on success the row gets its
 * local path, is saved and kept in StoryCache, and the file is added to FileCache for eviction.
 * The caller always receives the row, which has no local path after a failure.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.provider.table.StoryRow;

class StoryProgressCallback implements ProgressListener<FileResult> {

    final StoryDownloadCallback owner;
    final StoryRow row;
    final String path;

    StoryProgressCallback(StoryDownloadCallback owner, StoryRow row, String path) {
        this.owner = owner;
        this.row = row;
        this.path = path;
    }

    @Override
    public void onProgress(long progress, long total) {
        owner.callback.onProgress(progress, total);
    }

    @Override
    public void onComplete(boolean success, FileResult result) {
        if (success) {
            row.audio_local = path;
            row.saveToDB(owner.owner.context.getContentResolver());
            owner.owner.storyRows.put(row.storyId, row);
            owner.owner.fileCache.add(owner.owner.getAssetType(), owner.storyId, path);
        }
        owner.callback.onComplete(success, row);
    }
}
