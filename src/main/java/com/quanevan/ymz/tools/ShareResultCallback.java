/*
 * Shows a success or failure toast for a story share started from ShareClickListener, using that
 * listener's context. A failure is either an exception or a response whose isSucess() is false.
 * Only failures are logged via AppLogger.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.ymz.model.AppLogger;

class ShareResultCallback implements ResponseListener<ServiceResponse> {

    final ShareClickListener listener;

    ShareResultCallback(ShareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ServiceResponse srp, Exception e) {
        if (e == null && srp.isSucess()) {
            Toast.makeText(this.listener.context, "分享故事成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.listener.context, "分享故事失败", Toast.LENGTH_SHORT).show();
            AppLogger.logServiceError("分享故事", srp, e);
        }

    }
}
