/*
 * Dialog button handler that logs the user out: it calls User.getInstance().delete with the
 * activity, then starts RedirectActivity.
 */
package com.ralmevan.projectz;

import android.content.DialogInterface;
import android.content.Intent;

import com.ralmevan.projectz.Model.User;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final DashboardActivity activity;

    LogoutClickListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        User.getInstance().delete(activity);
        Intent intent = new Intent(activity, RedirectActivity.class);

        // CLEAR_TOP closes any activities stacked above an existing RedirectActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
    }
}
