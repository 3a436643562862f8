package com.quanevan.ymz.model;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.app.AppGlobals;

/**
 * Takes the dialog out of pendingObjects, shows a result toast and passes on whether the delete
 * worked.
 */
class DeleteResultCallback implements ResponseListener<ShareResponse> {
    final DeleteConfirmListener listener;

    DeleteResultCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ShareResponse response, Exception exception) {
        AppGlobals.globalVars.pendingObjects.remove(listener.dialog);
        // Whatever the toast helper returns is passed to the callback.
        if (ResponseHelper.showResultToast(listener.activity, response, exception, "删除作业", true))
            listener.callback.accept(true);
        else
            listener.callback.accept(false);
    }
}
