/*
 * Closes the photo show screen when the back button is tapped; activity.activity is that activity
 * itself.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final YMZPhotoShowActivity activity;

    CloseClickListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.activity.finish();
    }
}
