/*
 * Receives the result of the AudioService binding made in AppGlobals.initGlobal and publishes the
 * service in AppGlobals.audioService. That field is null until the connection arrives and again
 * after a disconnect, so callers must check it.
 */
package com.quanevan.ymz.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quanevan.ymz.service.AudioService;

final class AudioServiceConnection implements ServiceConnection {
    @Override
    public void onServiceConnected(ComponentName className, IBinder obj) {
        // The class must match exactly: any binder other than AudioService.LocalBinder is ignored,
        // and audioService keeps its value.
        if (obj.getClass() == AudioService.LocalBinder.class) {
            AudioService.LocalBinder binder = (AudioService.LocalBinder) obj;
            AppGlobals.audioService = binder.getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        AppGlobals.audioService = null;
    }
}
