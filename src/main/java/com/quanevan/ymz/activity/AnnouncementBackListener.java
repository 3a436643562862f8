/*
 * Closes the announcement screen when the back control is clicked.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class AnnouncementBackListener implements View.OnClickListener  {
    final AnnoucementActivity activity;

    AnnouncementBackListener(AnnoucementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
