/*
 * Finishes a cache miss started by DownloadCache.fetchWithDownloader. Progress passes straight to
 * the wrapper. On a successful result the URL and path are saved as a new database row, put in the
 * owner's map under the returned row id and registered with FileCache under that id. Failures only
 * notify the caller.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.provider.table.DownloadedFileRow;

class DownloadCallback implements ProgressListener<FileResult> {
    final DownloadCache owner;

    final DownloadCache.CallbackWrapper wrapper;

    final String url;

    DownloadCallback(DownloadCache owner, DownloadCache.CallbackWrapper wrapper, String url) {
        this.owner = owner;
        this.wrapper = wrapper;
        this.url = url;
    }

    @Override
    public void onProgress(long position, long total) {
        this.wrapper.onProgress(position, total);
    }

    @Override
    public void onComplete(boolean done, FileResult result) {
        if (done && result != null) {
            DownloadedFileRow row = new DownloadedFileRow(this.url, result.path);
            String id = row.saveToDB(this.owner.context.getContentResolver());

            synchronized (this.owner.entries) {
                this.owner.entries.put(this.url, this.owner.new CachedEntry(id, result.path));
            }

            this.owner.cacheManager.add(this.owner.getAssetType(), id, result.path);
        }

        // The caller hears the result last, after the bookkeeping, so a lookup made from its
        // callback already finds the new entry.
        this.wrapper.onComplete(done, result);
    }
}
