package com.ralmevan.projectz;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.quanevan.ymz.JobHost;
import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.FeatureFlags;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import server.ProjectzApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * The projectz flow's tests: its start (RedirectActivity) and sign-in, the module's statics reset as a
 * new process has them.
 */
abstract class ProjectzHost extends JobHost {
    ProjectzApi.Account mia;

    /** A new process's module statics, an account, and the service addresses the splash saves (the diagnose server's among them). */
    @Before
    public void freshModule() throws Exception {
        // The singleton would otherwise keep the previous test's user and session.
        ReflectionHelpers.setStaticField(UserDataManager.class, "instance", null);
        // These flags are statics, so they carry over between tests unless reset here.
        FeatureFlags.challengesChanged = FeatureFlags.flagOne = FeatureFlags.flagTwo = FeatureFlags.flagThree = false;
        mia = backend.projectz.create("mia@example.com", "sleepwell1", "Mia");
        // Runs after the account exists, so the splash and sign-in can find it.
        startup();
    }

    /** The start: the screen RedirectActivity opens. */
    static Activity start() {
        return follow(launch(RedirectActivity.class));
    }

    static Activity signIn(Activity login, String email, String password) {
        type(login.findViewById(R.id.editTextEmail), email);
        type(login.findViewById(R.id.editTextPassword), password);
        click(login.findViewById(R.id.buttonLogin));
        return login;
    }

    /** Mia signed in on the login screen: the dashboard, its data loaded. */
    DashboardActivity dashboard() throws Exception {
        DashboardActivity dashboard = (DashboardActivity) next(signIn(start(), mia.email, "sleepwell1"));
        // Waits for the progress overlay to go, so the dashboard's requests have answered.
        waitUntil("the dashboard's data", () -> !busy(dashboard));
        return dashboard;
    }

    /** The drawer opened from the menu button, one of its items tapped. */
    static void drawer(Activity dashboard, int item) {
        click(dashboard.findViewById(R.id.dashboardMenuButton));
        ListView drawer = (ListView) dashboard.findViewById(R.id.left_drawer);
        // Position and id are both the item index.
        drawer.performItemClick(drawer.getChildAt(item), item, item);
        // Runs the work the click posts, so the chosen page or screen exists on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the progress overlay covers the screen. */
    static boolean busy(Activity activity) {
        // The overlay is found by its tag, so it must keep this tag to count as busy.
        return root(activity).findViewWithTag("projectz_progress_overlay") != null;
    }
}
