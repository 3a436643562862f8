package com.quanevan.ymz.model.media;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.MediaResponse;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

/**
 * Hands a page of media to the list; a failure is shown as a toast and passed on as the error.
 */
class MediaPageCallback implements ResponseListener<MediaResponse> {
    final MediaListLoader loader;
    final ListCallback<SMedia> callback;

    MediaPageCallback(MediaListLoader loader, ListCallback<SMedia> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(MediaResponse response, Exception e) {
        if (ResponseHelper.showResultToast(loader.activity, response, e, "加载绘本")) {
            callback.onResult(response.medias, null);
        } else {
            callback.onResult(null, new ServiceResult(response, e));
        }
    }
}
