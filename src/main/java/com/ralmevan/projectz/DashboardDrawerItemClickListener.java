/*
 * Maps a tap in the dashboard's navigation drawer to an action, after closing the drawer.
 * Positions 0 to 3 switch dashboard sections, 4 and 5 open the profile and settings screens, and 6
 * logs the user out. Any other position only closes the drawer.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

class DashboardDrawerItemClickListener implements AdapterView.OnItemClickListener
{
    final DashboardActivity activity;

    DashboardDrawerItemClickListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        activity.drawerLayout.closeDrawer(Gravity.LEFT);

        // These are separate ifs, but each tests a different position, so at most one branch runs
        // per tap.
        if (position == 0)
        {
            activity.showChallenges();
        }

        if (position == 1)
        {
            activity.showActivities();
        }

        if (position == 2)
        {
            activity.showDiary();
        }

        if (position == 3)
        {
            activity.showLibrary();
        }

        if (position == 4)
        {
            Intent intent = new Intent(activity, ProfileActivity.class);
            activity.startActivity(intent);
        }

        if (position == 5)
        {
            Intent intent = new Intent(activity, SettingsActivity.class);
            activity.startActivity(intent);
        }

        if (position == 6)
        {
            activity.logoutUser(null);
        }
    }
}
