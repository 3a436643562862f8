/*
 * Drawer toggle for the dashboard whose opened and closed callbacks only defer to
 * ActionBarDrawerToggle. It keeps the dashboard in a field while passing activity1, a separate
 * argument, to the base class with the drawer and two description string resources.
 */
package com.ralmevan.projectz;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DashboardDrawerToggle extends ActionBarDrawerToggle
{
    final DashboardActivity activity;

    DashboardDrawerToggle(DashboardActivity activity, Activity activity1, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes)
    {
        super(activity1, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
    }

    @Override
    public void onDrawerClosed(View view)
    {
        super.onDrawerClosed(view);
    }
}
