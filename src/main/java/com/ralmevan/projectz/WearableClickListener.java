/*
 * On a tap, shows the progress bar, then posts the auth runnable for this wearable so it runs on
 * the UI thread after the click returns.
 */
package com.ralmevan.projectz;

import android.view.View;

class WearableClickListener implements View.OnClickListener
{
    final AddWearableActivity activity;
    final String wearableName;

    WearableClickListener(AddWearableActivity activity, String wearableName)
    {
        this.activity = activity;
        this.wearableName = wearableName;
    }

    @Override
    public void onClick(View v)
    {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressBar.post(new AddWearableAuthRunnable(activity, wearableName));
    }
}
