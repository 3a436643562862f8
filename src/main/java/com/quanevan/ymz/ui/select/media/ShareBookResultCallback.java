package com.quanevan.ymz.ui.select.media;

import android.app.Activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * Finishes a book share. It dismisses the handler's confirm dialog for any answer; only when
 * showResultToast reports success does it set RESULT_OK, with no data, and report true to the
 * callback, and on failure the callback is never called.
 */
class ShareBookResultCallback implements ResponseListener<ServiceResponse> {
    final ShareBookClickListener parent;

    ShareBookResultCallback(ShareBookClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse r, Exception ex) {
        parent.group.dialog.dismiss();
        if (ResponseHelper.showResultToast(parent.group.activity.getActivity(), r, ex, "分享绘本", true)) {
            parent.group.activity.getActivity().setResult(Activity.RESULT_OK);
            parent.callback.accept(true);
        }
    }
}
