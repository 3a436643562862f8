/*
 * Runnable posted by ShowUpdateCallback that opens the update dialog with the startup response,
 * the local APK path and the fetched size.
 */
package com.quanevan.ymz.tools;

class ShowUpdateTask implements Runnable {
    final ShowUpdateCallback parent;
    final Long apkSize;

    ShowUpdateTask( ShowUpdateCallback parent, Long size ) {
        this.parent = parent;
        this.apkSize = size;
    }

    @Override
    public void run() {
        AppUtils.showUpdateDialog(
                parent.outer.activity, parent.outer.showDialog, parent.response.appVersion, parent.response.appVersionDesc, parent.apkPath, apkSize, parent.outer.callback );
    }
}
