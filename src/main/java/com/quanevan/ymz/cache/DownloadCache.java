/*
 * Maps download URLs to local files recorded in the DownloadedFileRow table, so later requests for
 * a URL are served from disk. init registers the cache with FileCache and loads every row into
 * entries through CacheLoadTask and loadIndex. Requests that arrive while entries is still null
 * are queued as PendingFetch and replayed once loading ends. A hit calls back at once and touches
 * the record in FileCache; a miss downloads to a fresh path, and DownloadCallback records the
 * result. FileCache evictions come back through onCacheRemove, and the object's own lock guards
 * entries and the pending queue.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.common.util.FileUtils;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.provider.table.DownloadedFileRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class DownloadCache implements CacheRemoveListener {
    /**
     * Source URL to row id and local path; stays null until loadIndex publishes it, and null is
     * the signal fetchWithDownloader uses to queue instead of serving.
     */
    HashMap<String, CachedEntry> entries;
    /**
     * id is the DownloadedFileRow id, which is also the record key given to FileCache add and
     * touch and handed back in onCacheRemove.
     */
    class CachedEntry {
        String id;
        String localPath;

        public CachedEntry(String id, String localPath) {
            this.id = id;
            this.localPath = localPath;
        }

        /**
         * Valid only when a path is recorded and that file still exists on disk; getLocalPath
         * drops entries that fail this.
         */
        boolean isValid() {
            return this.localPath != null && FileUtils.exists(this.localPath);
        }
    }

    Context context;

    private DownloadManager downloader;


    /**
     * A fetch requested before the index loaded; key holds the URL and callback is already the
     * CallbackWrapper built by fetchWithDownloader.
     */
    class PendingFetch {
        public PendingFetch(DownloadManager downloader, String url, ProgressListener<FileResult> callback) {
            this.key = url;
            this.callback = callback;
            this.downloader = downloader;
        }
        public String key;
        public ProgressListener<FileResult> callback;
        public DownloadManager downloader;
    }

    /**
     * Guarded by this object's lock; appended only while entries is null and emptied by loadIndex
     * after replay.
     */
    private ArrayList<PendingFetch> pendingFetches = new ArrayList<>();

    /**
     * Reads all rows without holding the lock, then swaps in the map and replays the queue under
     * the lock, so a concurrent fetch either queued before the swap or sees the new map. A null
     * row list still yields an empty map, which ends queuing; for duplicate URLs the last row read
     * wins.
     */
    final void loadIndex() {
        List<DownloadedFileRow> rows = DownloadedFileRow.getAllFiles(context.getContentResolver());
        HashMap<String, CachedEntry> cachedEntryHashMap = new HashMap<>();
        if (rows != null) {

            for (DownloadedFileRow row : rows) {
                cachedEntryHashMap.put(row.file_url, new CachedEntry(row.id, row.file_local));
            }
        }

        synchronized (this) {
            entries = cachedEntryHashMap;

            // serve pending request
            for (PendingFetch pendingFetch : pendingFetches) {
                // Hits are answered here; a miss goes through fetchWithDownloader, which now finds
                // entries non-null and starts a download instead of queuing again (the lock is
                // reentrant).
                boolean hit = tryServeCached(pendingFetch.key, pendingFetch.callback);
                if (!hit) {
                    fetchWithDownloader(pendingFetch.downloader, pendingFetch.key, pendingFetch.callback);
                }
            }
            pendingFetches.clear();
        }
    }

    /**
     * Caller must hold the lock, and entries must be non-null. A hit reports success with
     * newDownload false and touches the record in FileCache. If the recorded file has vanished,
     * the entry is dropped from the map and false lets the caller download again.
     */
    private boolean tryServeCached(String url, ProgressListener<FileResult> callback) {
        CachedEntry entry = entries.get(url);
        if (entry != null) {
            if (FileUtils.exists(entry.localPath)) {
                // found
                callback.onComplete(true, new FileResult(entry.localPath, false));
                cacheManager.touch(getAssetType(), entry.id);
                return true;
            } else {
                // local file is gone
                entries.remove(url);
            }
        }
        return false;
    }

    public eCacheAssetType getAssetType() {
        return eCacheAssetType.File;
    }

    /**
     * Set by init; receives touch on hits and add on finished downloads, and is the source of
     * onCacheRemove calls.
     */
    FileCache cacheManager;
    /**
     * Must run before any fetch: it creates the downloader fetchAsset uses and sets the context
     * and cacheManager that loadIndex and every hit depend on.
     */
    public void init(Context context, FileCache cacheManager) {
        downloader = new DownloadManager();
        this.context = context;
        this.cacheManager = cacheManager;
        cacheManager.addListener(this);
        new Thread(new CacheLoadTask(this)).run();
    }

    /**
     * Wraps the callback first so queued, cached and downloaded results all report through the
     * same exception-catching wrapper. The lock covers only the map check; the download starts
     * after the lock is released.
     */
    public void fetchWithDownloader(DownloadManager downloader, String url, ProgressListener<FileResult> callback) {
        CallbackWrapper wrapper = new CallbackWrapper(callback);

        boolean hit;
        synchronized (this) {
            if (entries == null) {
                // cache not load yet
                pendingFetches.add(new PendingFetch(downloader, url, wrapper));
                return;
            }
            hit = tryServeCached(url, wrapper);
        }

        if (hit) {
            return;
        }

        // download
        String localPath = buildLocalPath(url);
        downloader.download(url, localPath, new DownloadCallback(this, wrapper, url));
    }



    /**
     * Called by FileCache when it drops a record of any type; only File records are handled. For
     * those, the file is deleted first, then the map entry, then the database row.
     */
    @Override
    public void onCacheRemove(eCacheAssetType assetType, String recordId) {
        if (assetType == eCacheAssetType.File) {
            DownloadedFileRow row = DownloadedFileRow.queryById(this.context.getContentResolver(), recordId);
            FileUtils.delete(row.file_local);
            synchronized (this) {
                this.entries.remove(row.file_url);
            }
            DownloadedFileRow.deleteById(this.context.getContentResolver(), recordId);
        }
    }

    public void onRelease(String s) {

    }

    /**
     * Uses the shared downloader created in init.
     */
    public void fetchAsset(String assetUrl, ProgressListener<FileResult> callback) {
        fetchWithDownloader(downloader, assetUrl, callback);
    }

    /**
     * Returns null when the index is not loaded, the URL is unknown or its file is gone. In the
     * last case the stale entry is removed under the lock, and its row is deleted after the lock
     * is released.
     */
    public String getLocalPath(String url) {
        CachedEntry entry;
        synchronized (this) {
            if (entries == null) {
                return null;
            }

            entry = entries.get(url);
            if (entry != null) {
                if (entry.isValid()) {
                    return entry.localPath;
                } else {
                    entries.remove(url);
                }
            }
        }
        if (entry != null) {
            DownloadedFileRow.deleteById(context.getContentResolver(), entry.id);
        }

        return null;
    }

    /**
     * Forgets a cached URL (e.g. its file could not be decoded), entry and database row, so the
     * next request downloads it again. The caller deletes the file.
     */
    public void evict(String url) {
        CachedEntry entry;
        synchronized (this) {
            // An index that is not loaded yet has nothing to forget, so null entries counts as a
            // miss.
            entry = entries != null ? entries.remove(url) : null;
        }
        if (entry != null) {
            DownloadedFileRow.deleteById(context.getContentResolver(), entry.id);
        }
    }

    /**
     * Buckets files under downloadDir by url.hashCode() % 5120 and names each file with a random
     * UUID, so two downloads of one URL get different paths. Example: hashCode 10250 gives 10250 %
     * 5120 = 10, so the path is downloadDir + "10" + separator + uuid. A negative hashCode such as
     * -7 gives the bucket "-7".
     */
    public String buildLocalPath(String url) {
        String localPath = AppGlobals.globalVars.downloadDir + String.format("%d", url.hashCode() % 5120);
        FileUtils.createDir(localPath);
        String uuid = UUID.randomUUID().toString();
        localPath = localPath + File.separator + uuid;
        return localPath;
    }

    // skips a missing delegate and swallows its exceptions
    class CallbackWrapper implements ProgressListener<FileResult> {
        private ProgressListener<FileResult> delegate;

        public CallbackWrapper(ProgressListener<FileResult> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onProgress(long position, long total) {
            if (delegate != null) {
                try {
                    delegate.onProgress(position, total);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onComplete(boolean success, FileResult fileResult) {
            if (delegate != null) {
                try {
                    delegate.onComplete(success, fileResult);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }
    }
}
