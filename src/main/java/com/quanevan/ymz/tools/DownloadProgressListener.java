/*
 * Receives download events for the APK the update dialog requested, installs the file on success
 * or shows a toast on failure, and in either case tells the startup caller not to go on.
 */
package com.quanevan.ymz.tools;

import android.widget.Toast;

import com.quanevan.common.download.FileResult;
import com.quanevan.common.download.ProgressListener;

class DownloadProgressListener implements ProgressListener<FileResult> {

    final UpdateDownloadListener parent;

    DownloadProgressListener( UpdateDownloadListener updataListener ) {
        this.parent = updataListener;
    }

    @Override
    public void onProgress( long progressInBytes, long totalSizeInBytes ) {
    }

    @Override
    public void onComplete( boolean success, FileResult result ) {

        if( success ) {
            AppUtils.installApk( parent.activity, result.path );
        }
        else {
            Toast.makeText( parent.activity, "下载失败，请稍后再试", Toast.LENGTH_SHORT ).show();
        }
        // False in both cases: after a download the app either hands off to the installer or stays
        // on the failure toast.
        parent.callback.accept( false );
    }
}
