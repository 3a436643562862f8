/*
 * Forwards close-button clicks to the activity's exit method, which finishes without animation
 * unless a subclass overrides it.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    CloseButtonClickListener(BaseTitleActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.exit();
    }
}
