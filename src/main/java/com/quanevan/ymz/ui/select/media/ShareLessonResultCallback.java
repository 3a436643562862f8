/*
 * Finishes a story share. The confirm dialog is dismissed for every answer; only when
 * showResultToast reports success is the lesson activity given RESULT_OK and the callback told
 * true. In SelectLessonActivity that finishes the activity and passes RESULT_OK back to
 * ShareLessonActivityCallback.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class ShareLessonResultCallback implements ResponseListener<ServiceResponse> {
    final ShareLessonClickListener parent;

    ShareLessonResultCallback(ShareLessonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ServiceResponse r, Exception ex) {
        parent.group.dialog.dismiss();
        if (ResponseHelper.showResultToast(parent.group.activity.getActivity(), r, ex, "分享故事", true)) {
            parent.group.activity.getActivity().setResult(Activity.RESULT_OK);
            parent.callback.accept(true);
        }
    }
}
