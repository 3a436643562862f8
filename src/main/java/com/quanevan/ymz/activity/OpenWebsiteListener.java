package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that switches to the production site and logs out.
 */
class OpenWebsiteListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenWebsiteListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resetServerAndLogout("http://s.website.example/");
    }
}
