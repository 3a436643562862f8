/*
 * After media is created on the server, passes the returned media id to the record screen's review
 * upload. On an error or an unsuccessful reply nothing happens and no message is shown.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;

/**
 * 播放界面：创建多媒体
 * activity:UserRecordActivity
 */
class CreateMediaCallback implements ResponseListener<CreateMediaResponse> {

    final UserRecordActivity activity;

    CreateMediaCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(CreateMediaResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            activity.uploadReview(response.mediaId);
        }
    }
}
