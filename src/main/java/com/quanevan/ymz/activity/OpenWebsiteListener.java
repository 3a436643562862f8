package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that opens the website in a browser.
 */
class OpenWebsiteListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    OpenWebsiteListener(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openBrowser("http://s.website.example/");
    }
}
