/*
 * Closes the challenge detail screen when its close button is tapped, by finishing the activity it
 * was built with.
 */
package com.ralmevan.projectz;

import android.view.View;

class ChallengeDetailBackClickListener implements View.OnClickListener
{
    final ChallengeDetailActivity activity;

    ChallengeDetailBackClickListener(ChallengeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
