package com.quanevan.ymz;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.StartupReader;
import com.quanevan.service.user.model.StartupResponse;
import com.quanevan.ymz.activity.SplashActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import server.BackendServer;
import server.SocialApi;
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
        // currentUser is static and outlives the test; clearing it keeps the next test signed out.
        AppGlobals.currentUser = null;
    }

    /** The service addresses the splash screen's startup call gives the app, saved as the splash saves them. */
    public static void startup() throws Exception {
        StartupResponse[] start = new StartupResponse[1];
        CommonServiceApi.userService.getStartup((response, ex) -> start[0] = response);
        // A failed call leaves start[0] null, so this times out rather than going on without
        // config.
        waitUntil("startup", () -> start[0] != null);
        ServiceConfig.sInst.initFromStartup(new StartupReader(start[0]));
        ServiceConfig.sInst.save(RuntimeEnvironment.getApplication());
    }

    /**
     * A backend account, signed in through the service's login and the app's own login handling,
     * as the login screen does.
     */
    protected Users.User signIn(String username, String password) throws Exception {
        // Reuses an existing account, so calling it twice for one name signs in the same user.
        Users.User u = backend.users.byName(username);
        if (u == null) {
            u = backend.users.create(username, password, "username");
        }
        startup();
        AuthResponse[] answer = new AuthResponse[1];
        CommonServiceApi.userService.login(username, password, (response, ex) -> answer[0] = response);
        waitUntil("login", () -> answer[0] != null);
        // The app's own login handling sets currentUser, as after the login screen.
        AppGlobals.onLoginSuccess(answer[0]);
        return u;
    }

    /** A backend account (password 123456) with the nickname. */
    protected Users.User user(String username, String nickname) {
        Users.User u = backend.users.create(username, "123456", "username");
        u.nickname = nickname;
        return u;
    }

    /** The signed-in user's profile loaded from the backend, as the main screen does on start. */
    public static void refreshProfile() throws Exception {
        boolean[] done = new boolean[1];
        AppGlobals.currentUser.refreshMyProfile((response, e) -> done[0] = true);
        waitUntil("the profile", () -> done[0]);
    }

    /** A group on the backend with the admin and these members. */
    protected SocialApi.Group group(String type, String title, Users.User admin, Users.User... members) {
        SocialApi.Group g = backend.social.newGroup(type, title, admin);
        for (Users.User m : members) {
            // Each member gets the role "groupMember"; the admin's role comes from newGroup.
            g.members.put(m.userId, "groupMember");
        }
        return g;
    }

    /** The group as the app gets it in a list, for the user. */
    public static SGroupInfo groupInfo(SocialApi.Group g, Users.User me) {
        SGroupInfo i = new SGroupInfo();
        i.id = g.id;
        i.title = g.title;
        // valueOf throws when the backend's string names no constant, and for role when me is not
        // in the group (no entry, so null).
        i.groupType = eGroupType.valueOf(g.groupType);
        i.role = eGroupRole.valueOf(g.members.get(me.userId));
        i.hxGroupId = g.hxGroupId;
        return i;
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    public static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // 1000 rounds with 10 ms sleeps: at least 10 s before timing out.
        for (int i = 0; i < 1000; i++) {
            // idle runs only what is due now; the looper's clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // Fails with the message naming what never happened.
        assertTrue("timed out waiting for " + what, false);
    }

    /** Like waitUntil, with the main looper's clock running (animations, timers, delayed posts). */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitUntil(what, () -> {
            // Each round moves the looper clock 100 ms, so up to 100 s of looper time passes
            // before timing out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** Lets pending work (timers, animations, network answers) run for the given time. */
    public static void idleFor(long millis) throws Exception {
        // Wall-clock bound; each round advances the looper 50 ms but sleeps only 10 ms, so looper
        // time can run up to about five times ahead, roughly 7.5 s for idleFor(1500).
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /**
     * Starts the app at its launcher screen: the splash runs its animation and start-up call, then
     * finishes; returns the splash (the screen it opened: follow(splash)).
     */
    public static Activity startApp() throws Exception {
        Activity splash = launch(SplashActivity.class);
        waitFor("the splash to finish", splash::isFinishing);
        return splash;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        // setup takes the activity through create, start, resume and being visible.
        return Robolectric.buildActivity(cls).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The activity the given one asked to start, now started. */
    public static Activity follow(Activity from) {
        // Takes the intent off the queue, so the same start is not followed twice.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("nothing started from " + from.getClass().getSimpleName(), next != null);
        try {
            // Needs an explicit intent; the class comes from its component.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen the given one opens, and opens it. */
    public static Activity next(Activity from) throws Exception {
        // Peek leaves the intent queued for follow to take.
        waitUntil("a screen opened from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Taps the control and opens the screen it starts. */
    public static Activity open(Activity from, int control) throws Exception {
        click(from.findViewById(control));
        return next(from);
    }

    /** The closed screen's result handed back to the screen that started it for a result, as Android does. */
    public static void returnResult(Activity from, Activity to) {
        // from must have called finish; its result code and data go to to's onActivityResult.
        assertTrue(from.getClass().getSimpleName() + " still open", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's view tree. */
    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first shown view of the tree that matches, or null. */
    public static View find(View v, Predicate<View> match) {
        // A hidden or gone view hides its whole subtree; the search is depth first and returns the
        // first match.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view whose text is the given one (a dialog's button, a row), or null. */
    public static View viewWithText(View root, String text) {
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The shown view with the id (where tabs inflate the same layout each). */
    public static View shown(Activity activity, int id) {
        return find(root(activity), v -> v.getId() == id);
    }

    /** Taps the text the user sees: its view, or the nearest clickable view around it. */
    public static void tap(View root, String text) {
        View v = viewWithText(root, text);
        assertTrue("no \"" + text + "\" in " + texts(root), v != null);
        // Climbs to the first clickable ancestor, as a touch would fall through to it.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v);
    }

    public static void tap(Activity activity, String text) {
        tap(root(activity), text);
    }

    /** Taps the text in the dialog on top and lets its closing animation, which runs the action, play. */
    public static void tapDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // 800 ms of looper time covers the closing animation that runs the button's action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** Types into the input dialog on top and accepts. */
    public static void input(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        type(d.findViewById(R.id.dialog_input_edit), text);
        click(d.findViewById(R.id.dialog_input_accept));
    }

    /** Taps the list or grid item that shows the text, as a user's tap reaches the list. */
    public static void tapItem(View root, String text) {
        View v = viewWithText(root, text);
        assertTrue("no item " + text + " in " + texts(root), v != null);
        // The text must sit inside an AdapterView; this climbs to the adapter's direct child, the
        // row itself.
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapItem(Activity activity, String text) {
        tapItem(root(activity), text);
    }

    /** The view with the id in the row (or cell) that shows the text. */
    public static View inRow(View root, String rowText, int id) {
        View text = viewWithText(root, rowText);
        assertTrue("no row " + rowText + " in " + texts(root), text != null);
        // Searches outward from the text, so the row's own view with the id wins over one
        // elsewhere in the list.
        for (View p = text; p.getParent() instanceof View; p = (View) p.getParent()) {
            View found = p.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " in row " + rowText);
    }

    /** Sets the time in the time picker dialog on top and confirms. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Sets the date (month from 0) in the date picker dialog on top and confirms. */
    public static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Drags a thumb of a bed/wake bar (minutes after 6 PM, 0..1080) from one value to another. */
    public static void drag(RangeSeekBar<?> bar, int from, int to) {
        // The track is the view's width minus padding and a 12 dp inset at each end; x =
        // paddingLeft + inset + width × value / 1080, so 540 lands in the middle of the track.
        float inset = 12 * bar.getResources().getDisplayMetrics().density;
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight() - 2 * inset;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // DOWN at from, then MOVE and UP at to, 50 ms apart.
            float x = bar.getPaddingLeft() + inset + width * (i == 0 ? from : to) / 1080f;
            bar.onTouchEvent(MotionEvent.obtain(t, t + i * 50, actions[i], x, bar.getHeight() / 2f, 0));
        }
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    public static void click(View view) {
        // A disabled control fails here instead of silently ignoring the tap.
        assertTrue("not enabled: " + view, view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the user sees in a view tree. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        find(root, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            // Always false, so find visits every shown view and collects all texts.
            return false;
        });
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(root(activity));
    }

    /** The texts of the dialog on top, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return new ArrayList<>();
        }
        return texts(d.getWindow().getDecorView());
    }

    /**
     * As on a device, SystemClock.sleep on a worker thread (a recorder's level meter) waits; use with
     * {@code @Config(shadows = JobHost.DeviceClock.class)}.
     */
    @Implements(SystemClock.class)
    public static class DeviceClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            // On the main thread the paused clock advances; other threads really sleep, as on a
            // device.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
            } else {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    // Keeps the interrupt visible to the sleeping thread's caller.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
