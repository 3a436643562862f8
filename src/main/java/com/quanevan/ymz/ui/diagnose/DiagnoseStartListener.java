/*
 * Passes action button clicks to the activity's screening fragment, read at click time, so it can
 * move to its next step.
 */
package com.quanevan.ymz.ui.diagnose;

import android.view.View;

class DiagnoseStartListener implements View.OnClickListener{

    final DiagnoseActivity activity;

    DiagnoseStartListener(DiagnoseActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.screeningFragment.onNextClicked();
    }
}
