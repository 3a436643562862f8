/*
 * Ends the share branch of a delete: when ResponseHelper reports success it sets result code 2576,
 * the same code the media branch sets, and closes the record screen.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;

/**
 * 播放界面:删除分享
 * parent:DeleteConfirmListener
 */
class DeleteShareCallback implements ResponseListener<ShareResponse> {

    final DeleteConfirmListener parent;

    DeleteShareCallback(DeleteConfirmListener pdc) {
        parent = pdc;
    }

    @Override
    public void onResult(ShareResponse response, Exception ex) {
        // The same toast label as the media branch is passed, so both delete paths report with the
        // same text.
        if (ResponseHelper.showResultToast(
                parent.parent.activity, response, ex, "删除录音", true)) {
            parent.parent.activity.setResult(2576);
            parent.parent.activity.finish();
        }
    }
}
