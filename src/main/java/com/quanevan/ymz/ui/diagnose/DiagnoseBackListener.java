/*
 * Closes the diagnose screen when the back view is clicked, by finishing the activity it holds.
 */
package com.quanevan.ymz.ui.diagnose;

import android.view.View;

class DiagnoseBackListener implements View.OnClickListener {

    final DiagnoseActivity activity;

    DiagnoseBackListener(DiagnoseActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
