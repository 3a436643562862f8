/*
 * Ends the media branch of a delete: when ResponseHelper reports success for the reply, it sets
 * result code 2576 on the record screen and closes it.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

/**
 * 播放界面:删除录音
 * parent:DeleteConfirmListener
 */
class DeleteRecordCallback implements ResponseListener<ServiceResponse> {

    final DeleteConfirmListener parent;

    DeleteRecordCallback(DeleteConfirmListener pdc) {
        parent = pdc;
    }

    @Override
    public void onResult(ServiceResponse response, Exception ex) {
        // The activity is reached two levels up, through DeleteConfirmListener and then
        // DeleteRecordClickListener.
        if (ResponseHelper.showResultToast(parent.parent.activity, response, ex, "删除录音", true)) {
            parent.parent.activity.setResult(2576);
            parent.parent.activity.finish();
        }
    }
}
