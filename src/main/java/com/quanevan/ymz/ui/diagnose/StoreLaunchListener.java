/*
 * Opens the store with request code 1 and waits for its result. DiagnoseActivity.onActivityResult
 * switches the action button on RESULT_OK.
 */
package com.quanevan.ymz.ui.diagnose;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.store.StoreActivity;

class StoreLaunchListener implements View.OnClickListener {

    final DiagnoseActivity activity;

    StoreLaunchListener(DiagnoseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, StoreActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
