package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that switches to the test (portal) site and logs out.
 */
class OpenPortalSiteListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenPortalSiteListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetServerAndLogout("http://portal.example:4530/");
    }
}
