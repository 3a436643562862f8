package com.quanevan.ymz.cache;

import com.quanevan.ymz.app.AppGlobals;

/**
 * Shows the current unread chat counts on every badge.
 */
class BadgeRefreshRunnable implements Runnable {

    @Override
    public void run() {
        // Reads globalVars on each run, so the file manager current at that moment is notified.
        AppGlobals.globalVars.fileManager.notifyChanged();
    }
}
