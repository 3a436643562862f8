/*
 * Reads the number and SMS code from the bind screen and submits them.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class BindClickListener implements View.OnClickListener {
    final BindMobileActivity activity;

    BindClickListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are trimmed but not checked here; bindMobile receives them as typed.
        String mobile = activity.mobileEdit.getText().toString().trim();
        String code = activity.smsEdit.getText().toString().trim();
        activity.bindMobile(mobile, code);
    }
}
