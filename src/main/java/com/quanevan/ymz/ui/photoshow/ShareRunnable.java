/*
 * Task posted by onReset that submits the current story with the activity as context.
 */
package com.quanevan.ymz.ui.photoshow;

class ShareRunnable implements Runnable {
    final YMZPhotoShowActivity activity;

    ShareRunnable(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.story.submit(activity.activity);
    }
}
