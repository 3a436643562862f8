/*
 * Handles the story info reply for StoryCache.loadStory: when showResultToast returns true it
 * builds a row from the recording URL and timing configs and starts the audio download into the
 * story directory, naming the file by story id plus the URL's extension. Otherwise it reports
 * failure with null. StoryProgressCallback finishes the work.
 */
package com.quanevan.ymz.cache;

import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.download.ProgressListener;
import com.quanevan.common.util.CommonUtils;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.StoryInfoResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.provider.table.StoryRow;

class StoryDownloadCallback implements ResponseListener<StoryInfoResponse> {

    final StoryCache owner;
    final String storyId;
    final DownloadManager downloader;
    final ProgressListener callback;

    StoryDownloadCallback(StoryCache owner, String storyId, DownloadManager downloader, ProgressListener callback) {
        this.owner = owner;
        this.storyId = storyId;
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public void onResult(StoryInfoResponse resp, Exception error) {
        if (ResponseHelper.showResultToast(owner.context, resp, error, "下载录音")) {
            final StoryRow row = new StoryRow();
            row.audio_url = resp.story.recordUrl;
            row.storyId = storyId;
            row.audio_times = resp.story.configs;
            final String path = AppGlobals.globalVars.storyDir + storyId + CommonUtils.getFileExtension(resp.story.recordUrl);
            downloader.download(resp.story.recordUrl, path, new StoryProgressCallback(this, row, path));
        } else {
            callback.onComplete(false, null);
        }
    }
}
