/*
 * Handles the startup reply: on error it toasts and reports false; on success it stores the server
 * configuration, then compares the server's app version with the installed one. A newer version
 * leads to the update dialog, shown at once for an APK already on disk or after fetching the
 * remote size, while an up-to-date app clears the update directory and reports true.
 */
package com.quanevan.ymz.tools;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.download.DownloadManager;
import com.quanevan.common.util.AppVersion;
import com.quanevan.common.util.FileUtils;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.model.StartupReader;
import com.quanevan.service.user.model.StartupResponse;
import com.quanevan.ymz.app.AppGlobals;

import java.io.File;

final class StartupCallback implements ResponseListener<StartupResponse> {

    final Activity activity;
    final BooleanCallback callback;
    /**
     * Passed to showUpdateDialog as its shouldUpdate flag, which forces exit on cancel.
     */
    final boolean showDialog;
    final Handler handler;

    StartupCallback( Activity activity, BooleanCallback callback, boolean showDialog, Handler handler ) {
        this.activity   = activity;
        this.callback   = callback;
        this.showDialog = showDialog;
        this.handler    = handler;
    }

    @Override
    public void onResult( StartupResponse resp, Exception e ) {

        if( e != null ) {
            Toast.makeText( activity, e.getMessage(), Toast.LENGTH_LONG ).show();
            callback.accept( false );
            return;
        }

        if( !resp.isSucess() ) {
            Toast.makeText( activity, "startup出错了", Toast.LENGTH_LONG ).show();
            callback.accept( false );
            return;
        }

        final StartupReader appInfo = new StartupReader(resp);
        ServiceConfig.sInst.initFromStartup( appInfo );
        // Configuration is applied and saved before the version check, so it is kept even if an
        // update follows.
        ServiceConfig.sInst.save( AppGlobals.appContext );

        // 需要更新
        if( (new AppVersion( appInfo.appVersion )).compareTo( new AppVersion( AppGlobals.globalVars.versionName ) ) > 0 ) {
            // autoUpdateDir is joined without a separator, so it must end with one; e.g. version
            // 2.1 gives "<dir><appName>-2.1.apk".
            final String fileName = String.format( "%s%s-%s.apk", AppGlobals.globalVars.autoUpdateDir, AppGlobals.globalVars.appName, resp.appVersion );
            final File file = new File( fileName );
            // An APK already on disk from an earlier download is offered at once with its size;
            // otherwise the size is fetched and ShowUpdateCallback shows the dialog.
            if( file.exists() ) {
                AppUtils.showUpdateDialog( activity, showDialog, resp.appVersion, resp.appVersionDesc, fileName, FileUtils.getFileSize( file ), callback );
            }
            else {
                DownloadManager.fetchFileSize( AppGlobals.globalVars.apkDownloadUrl, new ShowUpdateCallback( this, resp, fileName ) );
            }
        }
        else {
            // remove old version package
            FileUtils.cleanDir( new File( AppGlobals.globalVars.autoUpdateDir  ), true );
            callback.accept( true );
        }
    }
}
