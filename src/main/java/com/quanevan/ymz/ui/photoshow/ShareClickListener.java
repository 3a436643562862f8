/*
 * Share button handler that opens the current story, passing the activity and false to openStory.
 */
package com.quanevan.ymz.ui.photoshow;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final YMZPhotoShowActivity activity;

    ShareClickListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.story.openStory(activity.activity, false);
    }
}
