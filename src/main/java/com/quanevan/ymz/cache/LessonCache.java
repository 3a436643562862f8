/*
 * Keeps lesson data in memory, backed by lesson rows in the database and files under lessonDir,
 * and evicts lessons when FileCache asks. loadLesson looks in memory, then in the database, and
 * remembers database misses in missingLessons so later lookups skip the query. fetchLessonWith
 * asks the media service for the lesson, and LessonFetchCallback with its per-file callbacks
 * downloads the files. LessonCompletionCallback then saves the lesson, caches it, clears its
 * missing mark and registers its directory with FileCache. init must run before lookups, which use
 * its context and manager.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.book.LessonData;
import com.quanevan.ymz.model.bookview.book.LessonView;
import com.quanevan.ymz.provider.table.LessonRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LessonCache implements CacheRemoveListener {

    Context context;
    Map<String, LessonData> lessons;
    /**
     * Ids known to be absent from the database; an id is added on a failed lookup or an eviction
     * and removed when a fetch completes.
     */
    Set<String> missingLessons;
    FileCache manager;

    DownloadManager downloader;

    /**
     * Layout is lessonDir + chapterId + separator + lessonId + separator; for example chapter c1
     * and lesson 42 give lessonDir + "c1/42/" where the separator is '/'. LessonFetchCallback
     * passes the lesson's mediaId as chapterId.
     */
    public static String buildLessonDir(String chapterId, String lessonId) {
        return AppGlobals.globalVars.lessonDir + chapterId + File.separator + lessonId + File.separator;
    }

    public LessonCache() {
        lessons = new HashMap<>();
        missingLessons = new HashSet<>();

        downloader = new DownloadManager();
    }

    /**
     * Shares the instance lock with evictLesson. Each found lesson is touched in FileCache under
     * its lessonId, the same key evictions arrive with.
     */
    private synchronized LessonData loadLesson(String lessonId) {
        LessonData lessonData = lessons.get(lessonId);
        if (lessonData != null) {
            // found in memory
            manager.touch(getAssetType(), lessonId);
        } else {
            if (missingLessons.contains(lessonId)) {
                // lesson not found in local
                lessonData = null;
            } else {
                lessonData = LessonData.loadByLessonId(context.getContentResolver(), lessonId);
                if (lessonData == null) {
                    // mark lesson as not found locally
                    missingLessons.add(lessonId);
                } else {
                    // cache it
                    lessons.put(lessonId, lessonData);
                    manager.touch(getAssetType(), lessonId);
                }
            }
        }
        return lessonData;
    }

    /**
     * Builds a new LessonView around the cached LessonData on each call; null when neither memory
     * nor the database has the lesson.
     */
    public LessonView getLessonData(String lessonId) {
        LessonData lessonData = loadLesson(lessonId);
        return lessonData == null ? null : new LessonView(lessonData);
    }

    public eCacheAssetType getAssetType() {
        return eCacheAssetType.Lesson;
    }

    public void init(Context context, FileCache manager) {
        this.context = context;
        this.manager = manager;
        this.manager.addListener(this);
    }

    public void fetchLessonWith(DownloadManager downloader, String lessonId, ProgressListener<LessonView> callback) {
        CommonServiceApi.mediaUploader.loadLesson(lessonId, new LessonFetchCallback(this, lessonId, downloader, callback));
    }



    @Override
    public void onCacheRemove(eCacheAssetType assetType, String key) {
        if (assetType == eCacheAssetType.Lesson) {
            evictLesson(key);
        }
    }

    /**
     * Uses a fresh DownloadManager per fetch, so the completion listener LessonFetchCallback sets
     * on it is not shared with another fetch.
     */
    public void fetchLesson(String lessonId, ProgressListener<LessonView> callback) {
        fetchLessonWith(new DownloadManager(), lessonId, callback);
    }

    /**
     * Null or empty URLs return without any callback. Other URLs use the shared downloader and
     * save to lessonId + "V0" inside the lesson directory.
     */
    public void downloadFile(String chapterId, String lessonId, String url, ProgressListener<FileResult> callback) {
        if (url == null || url.equals("")) {
            return;
        }
        String saveFile = buildLessonDir(chapterId, lessonId) + File.separator + lessonId + "V0";
        downloader.download(url, saveFile, callback);
    }


    /**
     * The lesson is found through loadLesson, which may read the database and also touches the
     * record; unknown lessons are ignored. Afterwards the id is marked missing, so lookups skip
     * the database until a new fetch completes.
     */
    public synchronized void evictLesson(String lessonId) {
        // delete from local
        LessonData lessonData = loadLesson(lessonId);
        if (lessonData == null) {
            return;
        }

        // remove from DB,
        LessonRow.deleteLesson(context.getContentResolver(), lessonId);

        // delete files and remove from memory
        lessonData.deleteFiles();
        lessons.remove(lessonId);
        missingLessons.add(lessonId);
    }
}
