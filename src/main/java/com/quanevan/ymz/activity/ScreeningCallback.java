/*
 * Handles the last-screening reply. A successful reply with no completed meta opens
 * DiagnoseActivity. A completed one leads to a payment status check, where IsPaidCallback picks
 * the screen. A failed reply does nothing.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.diagnose.model.OPLastScreeningResponse;
import com.quanevan.ymz.ui.diagnose.DiagnoseActivity;

class ScreeningCallback implements ResponseListener<OPLastScreeningResponse> {
    ScreeningCallback(DiagnoseClickListener parent) {
        this.parent = parent;
    }
    final DiagnoseClickListener parent;
    @Override
    public void onResult(OPLastScreeningResponse response, Exception e) {
        // The exception is tested before isSucess(), so the response is read only when the call
        // did not throw.
        boolean success = e == null && response.isSucess();
        if (success) {
            // Missing meta is treated the same as an unfinished screening.
            if (response.meta == null || !response.meta.completed) {
                Intent intent = new Intent(parent.activity, DiagnoseActivity.class);
                parent.activity.startActivity(intent);
            } else {
                // Only a completed screening needs the payment check.
                CommonServiceApi.userSettings.getPaymentStatus(new IsPaidCallback(this));
            }
        }
    }
}
