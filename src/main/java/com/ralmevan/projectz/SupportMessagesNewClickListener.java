/*
 * Opens the new support message screen from the support messages list, as a plain start rather
 * than for a result.
 */
package com.ralmevan.projectz;

import android.content.Intent;
import android.view.View;

class SupportMessagesNewClickListener implements View.OnClickListener
{
    final SupportMessagesActivity activity;

    SupportMessagesNewClickListener(SupportMessagesActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(activity, NewSupportMessageActivity.class);
        activity.startActivity(intent);
    }
}
