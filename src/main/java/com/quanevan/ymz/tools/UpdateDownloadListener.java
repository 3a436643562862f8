/*
 * Confirm handler for the update dialog: starts downloading the APK behind a progress wrapper, or
 * installs a local file directly, depending on the size it received.
 */
package com.quanevan.ymz.tools;

import android.app.Activity;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.download.DownloadManager;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.customView.UpdateDialog;

final class UpdateDownloadListener implements UpdateDialog.UpdateListener {

    /**
     * Receives the size passed by showUpdateDialog, -1 when unknown.
     */
    final long    downloadId;
    /**
     * Receives the local APK path from showUpdateDialog, used as the download target or as the
     * file to install.
     */
    final String  url;
    final Activity activity;
    final BooleanCallback callback;

    UpdateDownloadListener( long downloadId, String url, Activity activity, BooleanCallback callback ) {
        this.downloadId = downloadId;
        this.url        = url;
        this.activity   = activity;
        this.callback   = callback;
    }

    @Override
    public void onClick() {

        // With a known size, the APK at the global download URL is saved to the local path and
        // DownloadProgressListener finishes the flow; with -1, the local file is installed
        // straight away.
        if( downloadId != -1 ) {
            new DownloadManager().download( AppGlobals.globalVars.apkDownloadUrl, url,
                    LoadingDialog.ProgressHelper.wrap( activity, new DownloadProgressListener( this ) ) );
        }
        else {
            AppUtils.installApk( activity, url );
            // The caller is told not to proceed because the installer takes over.
            callback.accept( false );
        }

    }
}
