/*
 * Tapping the photo pager slides the top bar back into view without cancelling a pending hide.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.View;

class PagerClickListener implements View.OnClickListener {
    final YMZPhotoShowActivity activity;

    PagerClickListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.autoHider.slide(true);
    }
}
