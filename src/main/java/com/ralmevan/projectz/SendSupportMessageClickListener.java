/*
 * Forwards a tap on its view to sendMessage of the NewSupportMessageActivity it was created with.
 */
package com.ralmevan.projectz;

import android.view.View;

class SendSupportMessageClickListener implements View.OnClickListener
{
    final NewSupportMessageActivity activity;

    SendSupportMessageClickListener(NewSupportMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.sendMessage();
    }
}
