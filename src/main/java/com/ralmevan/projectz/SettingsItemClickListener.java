/*
 * Opens the screen for a tapped settings row: the support row starts SupportMessagesActivity and
 * the wearable row starts AddWearableActivity; any other position does nothing.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SettingsItemClickListener implements AdapterView.OnItemClickListener
{
    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions are compared with the activity's fields at tap time rather than with fixed
        // numbers.
        if (position == SettingsActivity.SUPPORT_INDEX)
        {
            activity.startActivity(new Intent(activity, SupportMessagesActivity.class));
        }
        else if (position == activity.addWearableIndex)
        {
            activity.startActivity(new Intent(activity, AddWearableActivity.class));
        }
    }
}
