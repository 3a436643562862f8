package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

// Callback class for share operation
class ShareResultCallback implements ResponseListener<ServiceResponse> {
    ShareResultCallback(ShareClickListener parent) {
        this.parent = parent;
    }
    final ShareClickListener parent;
    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // As in the other callbacks, a response counts as success only when isSucess is set.
        boolean success = response != null && e == null && response.isSucess();
        if (success) {
            Toast.makeText(parent.activity, "分享成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(parent.activity, "分享失败", Toast.LENGTH_LONG).show();
        }
    }
}
