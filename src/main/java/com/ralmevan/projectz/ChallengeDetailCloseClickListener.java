/*
 * Click handler that finishes the challenge card detail screen it holds, going back to the
 * previous screen.
 */
package com.ralmevan.projectz;

import android.view.View;

class ChallengeDetailCloseClickListener implements View.OnClickListener
{
    final ChallengeCardDetailActivity activity;

    ChallengeDetailCloseClickListener(ChallengeCardDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
