package com.quanevan.ymz;

import android.Manifest;
import android.content.ComponentName;

import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.service.AudioService;

import org.robolectric.Robolectric;

import com.quanevan.ymz.app.KidsApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's side of the app under Robolectric: the permissions a user grants at install, granted
 * before the app starts, and the app's own AudioService handed to its bindService as Android would.
 * Each test starts the app as a new process would: the signed-in user of an earlier test is forgotten.
 */
public class HostApplication extends KidsApplication {
    @Override
    public void onCreate() {
        AppGlobals.currentUser = null;
        shadowOf(this).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AudioService audio = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, AudioService.class), audio.onBind(null));
        super.onCreate();
    }
}
