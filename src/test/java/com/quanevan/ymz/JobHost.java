package com.quanevan.ymz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.StartupReader;
import com.quanevan.service.user.model.StartupResponse;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.BackendServer;
import server.Users;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens as a user would, against the backend stand-in on a loopback port, the app
 * pointed at it through its own server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobHost {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        ServiceConfig.sInst.resetConfig(backend.base);
        ServiceConfig.sInst.save(RuntimeEnvironment.getApplication());
    }

    /** The next test starts the app as a new process would: this test's signed-in user is forgotten. */
    @After
    public void stopBackend() {
        backend.stop();
        AppGlobals.currentUser = null;
    }

    /**
     * A backend account, signed in through the service's login and the app's own login handling,
     * as the login screen does.
     */
    protected Users.User signIn(String username, String password) throws Exception {
        Users.User u = backend.users.byName(username);
        if (u == null) {
            u = backend.users.create(username, password, "username");
        }
        // the service addresses the splash screen's startup call gives the app
        final StartupResponse[] start = new StartupResponse[1];
        CommonServiceApi.userService.getStartup((response, ex) -> start[0] = response);
        waitUntil("startup", () -> start[0] != null);
        ServiceConfig.sInst.initFromStartup(new StartupReader(start[0]));
        final AuthResponse[] answer = new AuthResponse[1];
        CommonServiceApi.userService.login(username, password, new ResponseListener<AuthResponse>() {
            @Override
            public void onResult(AuthResponse response, Exception ex) {
                answer[0] = response;
            }
        });
        waitUntil("login", () -> answer[0] != null);
        AppGlobals.onLoginSuccess(answer[0]);
        return u;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Lets pending work (timers, animations, network answers) run for the given time. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Starts the app at its launcher screen: the splash runs its animation and start-up call, then
     * finishes; returns the splash (the screen it opened: follow(splash)).
     */
    public static Activity startApp() throws Exception {
        Activity splash = launch(com.quanevan.ymz.activity.SplashActivity.class);
        waitUntil("the splash to finish", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return splash.isFinishing();
        });
        return splash;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one asked to start, now started. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), next != null);
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the closed screen's result back to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity from, Activity to) {
        Intent request = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view whose text is the given one (a dialog's button, a row), or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    public static void click(View view) {
        assertTrue("not clickable: " + view, view.performClick() || view.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the user sees in a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog on top, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return new ArrayList<>();
        }
        return texts(d.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * As on a device, SystemClock.sleep on a worker thread (a recorder's level meter) waits; use with
     * {@code @Config(shadows = JobHost.DeviceClock.class)}.
     */
    @org.robolectric.annotation.Implements(android.os.SystemClock.class)
    public static class DeviceClock extends org.robolectric.shadows.ShadowPausedSystemClock {
        @org.robolectric.annotation.Implementation
        protected static void sleep(long millis) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                org.robolectric.shadows.ShadowPausedSystemClock.sleep(millis);
            } else {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
