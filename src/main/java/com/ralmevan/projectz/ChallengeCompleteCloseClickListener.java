/*
 * Closes the challenge-complete screen after setting result code 161, which the activity that
 * started it for a result receives.
 */
package com.ralmevan.projectz;

import android.view.View;

class ChallengeCompleteCloseClickListener implements View.OnClickListener
{
    final ChallengeCompleteActivity activity;

    ChallengeCompleteCloseClickListener(ChallengeCompleteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.setResult(161);
        activity.finish();
    }
}
