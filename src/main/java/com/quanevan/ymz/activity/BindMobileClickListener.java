/*
 * Calls logout on the bind screen when the attached view is clicked.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class BindMobileClickListener implements View.OnClickListener {
    final BindMobileActivity activity;

    BindMobileClickListener(BindMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
    }
}
