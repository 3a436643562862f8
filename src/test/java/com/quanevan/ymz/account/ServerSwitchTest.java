/*
 * Opens the hidden server-switch dialog with synthetic two-finger touch events, on the main screen
 * and then on the login screen. Six taps show no dialog, and the seventh opens it with the current
 * site in its text. Each button choice must persist a site in the stored ServiceConfig, clear the
 * app's user state, finish the screen and restart at the splash screen. The saved settings are
 * reloaded into a fresh ServiceConfig, so the checks see what was written.
 */
package com.quanevan.ymz.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.SplashActivity;
import com.quanevan.ymz.activity.UserLoginActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hidden server switch: seven two-finger taps open it; the chosen site is saved and the user logged out. */
public class ServerSwitchTest extends JobHost {

    /** A second finger put down beside the first, away from the screen's controls. */
    static void twoFingerTaps(Activity activity, int times) {
        // Each pass sends a single pointer-down event, which counts as one tap.
        for (int i = 0; i < times; i++) {
            MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            for (int f = 0; f < 2; f++) {
                fingers[f].id = f;
                fingers[f].toolType = MotionEvent.TOOL_TYPE_FINGER;
                // The fingers sit at x 5 and x 15, both at y 5, near the top-left corner.
                at[f].x = 5 + f * 10;
                at[f].y = 5;
            }
            // The action is pointer-down with pointer index 1 in the index bits, meaning the
            // second finger touches: 5 | (1 << 8) = 0x105.
            int action = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // The pointer count of 2 matches the two property and coordinate arrays, and the
            // source marks the event as a touchscreen touch.
            MotionEvent e = MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
            activity.dispatchTouchEvent(e);
        }
    }

    /**
     * Loads the saved settings into a new instance, apart from ServiceConfig.sInst, so the check
     * reflects what was stored.
     */
    static ServiceConfig saved() {
        ServiceConfig saved = new ServiceConfig();
        saved.load(RuntimeEnvironment.getApplication());
        return saved;
    }

    /**
     * The next activity started from the screen must be SplashActivity.
     */
    void assertRestarted(Activity from) {
        Intent restart = shadowOf(from).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void switchOnTheMainAndLoginScreensSavesTheSiteAndLogsOut() throws Exception {
        signIn("alice", "secret1");
        Activity main = follow(startApp());
        assertEquals(MainActivity.class, main.getClass());
        twoFingerTaps(main, 6);
        // After six taps there is still no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        twoFingerTaps(main, 1);
        // The dialog texts double as the failure message, so a miss shows what the dialog did say.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("当前站点为:" + backend.base));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the logout", () -> main.isFinishing());
        // The positive button's site is now the stored base URL.
        assertEquals("http://s.website.example/", saved().BaseUrl);
        assertNull(AppGlobals.currentUser);
        assertEquals("", AppGlobals.kidsSetting.currentUser);
        assertRestarted(main);

        // the login screen's switch, to the test site
        Activity login = launch(UserLoginActivity.class);
        twoFingerTaps(login, 7);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("当前站点为:http://s.website.example/"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitUntil("the logout", () -> login.isFinishing());
        // The neutral button stores both the test site's base URL and its user service URL.
        assertEquals("http://test-server.example:4530/", saved().BaseUrl);
        assertEquals("http://test-server.example:4530/user/services/rest", saved().UserServiceBaseUrl);
        assertRestarted(login);
    }
}
