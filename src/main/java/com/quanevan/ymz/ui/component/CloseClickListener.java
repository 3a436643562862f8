/*
 * Click listener that closes its activity through closeActivity, which finishes it without a
 * transition animation.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CloseClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeActivity();
    }
}
