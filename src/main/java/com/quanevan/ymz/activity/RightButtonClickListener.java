/*
 * Forwards right-button clicks to BaseTitleActivity's onRightButtonClick hook, which is empty
 * unless a subclass overrides it.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {
    final BaseTitleActivity activity;

    RightButtonClickListener(BaseTitleActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(View v) {
        activity.onRightButtonClick();
    }
}
