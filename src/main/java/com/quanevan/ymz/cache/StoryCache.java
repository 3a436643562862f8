/*
 * Keeps stored story recordings in memory by story id, loads missing ones from the content
 * provider, and fetches new ones from the media service through StoryDownloadCallback and
 * StoryProgressCallback. When FileCache evicts a story, onCacheRemove deletes the audio file, the
 * stored row and the memory entry. init must run before getStory or loadStory.
 */
package com.quanevan.ymz.cache;

import android.content.Context;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.provider.table.StoryRow;
import com.quanevan.ymz.provider.table.eCacheAssetType;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class StoryCache implements CacheRemoveListener {

    Context context;
    Map<String, StoryRow> storyRows;
    FileCache fileCache;


    /**
     * Rows not found are not remembered, so a missing id is queried again on each call.
     */
    public StoryRow getStory(String storyId) {
        StoryRow row = storyRows.get(storyId);
        if (row == null) {
            row = StoryRow.queryStory(context.getContentResolver(), storyId);
            if (row != null)
                storyRows.put(storyId, row);
        }
        return row;
    }

    public eCacheAssetType getAssetType() {
        return eCacheAssetType.Story;
    }


    public StoryCache() {
        storyRows = new HashMap<String, StoryRow>();
    }

    public void init(Context context, FileCache fileCache) {
        this.context = context;
        this.fileCache = fileCache;
    }

    public void loadStory(DownloadManager taskManager, String storyId, ProgressListener<StoryRow> listener) {
        CommonServiceApi.mediaService.loadStory(
                storyId, new StoryDownloadCallback(this, storyId, taskManager, listener));
    }


    @Override
    public void onCacheRemove(eCacheAssetType eCacheAssetType, String type_id) {
        // Other asset types belong to other listeners and are ignored.
        if (eCacheAssetType == getAssetType()) {
            StoryRow row = getStory(type_id);
            if (row != null) {
                new File(row.audio_local).delete();
                StoryRow.deleteStory(context.getContentResolver(), type_id);
                storyRows.remove(type_id);
            }
        }
    }
}
