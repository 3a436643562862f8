/*
 * Closes the profile screen when its view is tapped, by finishing the ProfileActivity it was built
 * with.
 */
package com.ralmevan.projectz;

import android.view.View;

class ProfileCloseClickListener implements View.OnClickListener
{
    final ProfileActivity activity;

    ProfileCloseClickListener(ProfileActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
