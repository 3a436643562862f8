/*
 * Rebuilds the detail activity's card tree once user data has loaded, unless the activity is
 * finishing; the success flag is not checked.
 */
package com.ralmevan.projectz;

import com.ralmevan.projectz.Network.UserDataManager;

class ChallengeDetailDataListener implements UserDataManager.LoadListener
{
    final ChallengeDetailActivity activity;

    ChallengeDetailDataListener(ChallengeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserDataLoaded(boolean success)
    {
        if (!activity.isFinishing())
        {
            activity.populateCards();
        }
    }
}
