/*
 * Click handler that does nothing, so a click on the view it is set on is taken without any
 * action.
 */
package com.ralmevan.projectz;

import android.view.View;

class ChallengeDetailNoOpClickListener implements View.OnClickListener
{
    final ChallengeCardDetailActivity activity;

    ChallengeDetailNoOpClickListener(ChallengeCardDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Consume the event.
    }
}
