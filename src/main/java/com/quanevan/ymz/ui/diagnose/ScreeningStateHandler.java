/*
 * Maps screening state changes onto the action button. Selecting an answer enables it in yellow,
 * unselecting disables it in the disabled color, and both clear adAllowed. The report state
 * disables the button and starts an asynchronous payment check whose PaidCheckCallback decides
 * what follows. Other states change nothing.
 */
package com.quanevan.ymz.ui.diagnose;

import android.support.v4.content.ContextCompat;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.R;
import com.ralmevan.projectz.ScreeningFragment;

/**
 * 针对具体的诊断状态变化，显示相关的按钮
 */
class ScreeningStateHandler implements com.ralmevan.projectz.ScreeningFragment.ScreeningStateListener {

    final DiagnoseActivity activity ;

    ScreeningStateHandler(DiagnoseActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void onStateChanged(ScreeningFragment.ScreeningStateType state) {
        switch (state) {
            case SelectedAnswer:
                activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.ymz_yellow));
                activity.actionButton.setEnabled(true);
                // After any answer interaction, this activity instance no longer shows ads.
                activity.adAllowed = false ;
                break;
            case UnSelectedAnswer:
                activity.actionButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.disableColor));
                activity.actionButton.setEnabled(false);
                activity.adAllowed = false ;
                break;
            case ShowReport:
                // Stays disabled until PaidCheckCallback re-enables it.
                activity.actionButton.setEnabled(false);
                CommonServiceApi.userSettings.getPaymentStatus(new PaidCheckCallback(this));
                break;
            default:
                break;
        }
    }
}
