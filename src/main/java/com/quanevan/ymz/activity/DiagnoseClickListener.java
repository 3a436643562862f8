/*
 * Starts the diagnosis flow: a click fetches the last screening, and ScreeningCallback chooses
 * between DiagnoseActivity and a payment check.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;

class DiagnoseClickListener implements View.OnClickListener {
    DiagnoseClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        CommonServiceApi.diagnoseService.fetchLastScreening(new ScreeningCallback(this));
    }
}
