/*
 * Flips the challenge description using the activity's collapsed flag. This listener never changes
 * the flag itself, so showFullDescription and showMoreLink must keep it in step.
 */
package com.ralmevan.projectz;

import android.view.View;

class ChallengeDetailToggleClickListener implements View.OnClickListener
{
    final ChallengeDetailActivity activity;

    ChallengeDetailToggleClickListener(ChallengeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.collapsed)
        {
            activity.showFullDescription();
        }
        else
        {
            activity.showMoreLink();
        }
    }
}
