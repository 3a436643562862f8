package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that opens the portal site in a browser.
 */
class OpenPortalSiteListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenPortalSiteListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openBrowser("http://portal.example:4530/");
    }
}
