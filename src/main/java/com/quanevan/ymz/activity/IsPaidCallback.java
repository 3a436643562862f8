/*
 * Chooses the next screen after a completed screening. A successful reply marked paid opens
 * ChallengeActivity, and every other case opens DiagnoseActivity.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.IsPaidResponse;
import com.quanevan.ymz.ui.diagnose.ChallengeActivity;
import com.quanevan.ymz.ui.diagnose.DiagnoseActivity;

class IsPaidCallback implements ResponseListener<IsPaidResponse> {
    IsPaidCallback(ScreeningCallback parent) {
        this.parent = parent;
    }
    final ScreeningCallback parent;
    @Override
    public void onResult(IsPaidResponse response, Exception e) {
        // A null reply, a failed one, or isPaid false all fall through to DiagnoseActivity; the
        // exception e is not consulted.
        boolean success = response != null && response.isSucess() && response.isPaid;
        if (success) {
            // parent.parent.activity is the main activity reached through ScreeningCallback and
            // then DiagnoseClickListener.
            Intent intent = new Intent(parent.parent.activity, ChallengeActivity.class);
            parent.parent.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(parent.parent.activity, DiagnoseActivity.class);
            parent.parent.activity.startActivity(intent);
        }
    }
}
