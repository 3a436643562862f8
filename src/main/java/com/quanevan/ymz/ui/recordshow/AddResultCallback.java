/*
 * Handles the server reply to an add-recommendation request. On success it closes the picker with
 * RESULT_OK and the added share, and AddRecommendResultCallback in the recommend fragment then
 * reacts to that result.
 */
package com.quanevan.ymz.ui.recordshow;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class AddResultCallback implements ResponseListener<ServiceResponse> {
    final ConfirmAddListener handler;

    AddResultCallback(ConfirmAddListener confirmAddListener) {
        this.handler = confirmAddListener;
    }

    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // The activity is finished only when showResultToast returns true; otherwise the picker
        // stays open.
        if (ResponseHelper.showResultToast(handler.listener.activity, response, e, "添加推荐作品")) {
            Intent intent = new Intent();
            // The share goes under the SHARE key, but AddRecommendResultCallback reads only the
            // result code.
            intent.putExtra("SHARE", handler.share);
            handler.listener.activity.setResult(Activity.RESULT_OK, intent);
            handler.listener.activity.finish();
        }
    }
}
