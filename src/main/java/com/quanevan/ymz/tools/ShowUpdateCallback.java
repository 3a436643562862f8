/*
 * Receives the APK size from DownloadManager.fetchFileSize and posts the update dialog to the
 * Handler that checkStartup created, so the dialog is built on that thread rather than wherever
 * the size arrives.
 */
package com.quanevan.ymz.tools;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.user.model.StartupResponse;

class ShowUpdateCallback implements ValueCallback<Long> {

    final StartupCallback outer;
    final StartupResponse response;
    final String apkPath;

    ShowUpdateCallback( StartupCallback outer,  StartupResponse response, String apkPath ) {
        this.outer      = outer;
        this.response   = response;
        this.apkPath    = apkPath;
    }

    @Override
    public void accept( Long aLong ) {
        // The size travels into ShowUpdateTask together with this callback, which carries the
        // startup response and the APK path.
        outer.handler.post( new ShowUpdateTask( this, aLong ) );
    }
}
