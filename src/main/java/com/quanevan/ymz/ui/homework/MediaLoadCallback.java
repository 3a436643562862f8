/*
 * Finishes a media grid load. It always ends the grid's pull-to-refresh first. A non-null,
 * successful response with no exception sends its medias list to the callback. Any other case
 * sends null items plus a ServiceResult wrapping the response and the exception.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.MediaResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class MediaLoadCallback implements ResponseListener<MediaResponse> {
    final WorkcellMeidasActivity activity;
    final ListCallback callback;

    MediaLoadCallback(WorkcellMeidasActivity activity, ListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(MediaResponse t, Exception e) {
        activity.pullGridView.onRefreshComplete();
        if (t != null && t.isSucess() && e==null) {
            callback.onResult(t.medias, null);
        } else {
            callback.onResult(null, new ServiceResult(t,e));
        }
    }
}
