/*
 * Starts the sleep-assistance flow: shows a loading popup stored on MainActivity, then calls the
 * media cache's loadRalmeVan. SleepMediaCallback handles the response and dismisses the popup.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.LoadingDialog;

class SleepAssistanceClickListener implements View.OnClickListener {
    final MainActivity activity;

    SleepAssistanceClickListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = new LoadingDialog.ProgressPopup(activity);
        activity.loadingDialog.show();
        CommonServiceApi.mediaCache.loadRalmeVan(new SleepMediaCallback(this));
    }
}
