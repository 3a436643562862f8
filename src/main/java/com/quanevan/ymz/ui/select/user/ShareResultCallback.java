/*
 * Shows a long toast on the activity after a media transfer. It counts as success only when a
 * response arrived and no exception was raised, and as failure otherwise.
 */
package com.quanevan.ymz.ui.select.user;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;

class ShareResultCallback implements ResponseListener<CreateMediaResponse> {
    final FriendShareConfirmListener listener;

    ShareResultCallback(FriendShareConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(CreateMediaResponse response, Exception ex) {
        if (response != null && ex == null) {

            Toast.makeText(listener.activity, "分享成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(listener.activity, "分享失败，稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
