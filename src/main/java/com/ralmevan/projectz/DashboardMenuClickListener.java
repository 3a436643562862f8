/*
 * Toggles the dashboard's left drawer from the menu button: it closes the drawer when it is open
 * and opens it otherwise, using the drawer layout the activity exposes.
 */
package com.ralmevan.projectz;

import android.view.Gravity;
import android.view.View;

class DashboardMenuClickListener implements View.OnClickListener
{
    final DashboardActivity activity;

    DashboardMenuClickListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.drawerLayout.isDrawerOpen(Gravity.LEFT))
        {
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
        }
        else
        {
            activity.drawerLayout.openDrawer(Gravity.LEFT);
        }
    }
}
