/*
 * Passes the result of a user-data load to the dashboard's onDataLoaded, unless the activity is
 * already finishing.
 */
package com.ralmevan.projectz;

import com.ralmevan.projectz.Network.UserDataManager;

class DashboardDataListener implements UserDataManager.LoadListener
{
    final DashboardActivity activity;

    DashboardDataListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUserDataLoaded(boolean success)
    {
        if (!activity.isFinishing())
        {
            activity.onDataLoaded(success);
        }
    }
}
