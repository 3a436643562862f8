package com.ralmevan.projectz;

import android.app.Activity;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.model.StartupReader;
import com.quanevan.service.user.model.StartupResponse;
import com.quanevan.ymz.JobHost;
import com.ralmevan.projectz.Network.UserDataManager;
import com.ralmevan.projectz.Utils.FeatureFlags;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import server.ProjectzApi;

import static org.robolectric.Shadows.shadowOf;

/**
 * The projectz flow's tests: its start (RedirectActivity) and sign-in, the module's statics reset as a
 * new process has them.
 */
abstract class ProjectzHost extends JobHost {
    ProjectzApi.Account mia;

    @Before
    public void freshModule() {
        UserDataManager.getInstance().clear();
        FeatureFlags.challengesChanged = FeatureFlags.flagOne = FeatureFlags.flagTwo = FeatureFlags.flagThree = false;
        mia = backend.projectz.create("mia@example.com", "sleepwell1", "Mia");
    }

    /** The service addresses the app's splash screen saved from its startup call (the diagnose server's among them). */
    @Before
    public void startup() throws Exception {
        StartupResponse[] start = new StartupResponse[1];
        CommonServiceApi.userService.getStartup((response, ex) -> start[0] = response);
        waitUntil("startup", () -> start[0] != null);
        ServiceConfig.sInst.initFromStartup(new StartupReader(start[0]));
        ServiceConfig.sInst.save(RuntimeEnvironment.getApplication());
    }

    /** The start: the screen RedirectActivity opens. */
    static Activity start() {
        return follow(launch(RedirectActivity.class));
    }

    /** Waits for the screen the given one opens, and opens it. */
    static Activity next(Activity from) throws Exception {
        waitUntil("a screen opened from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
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
        waitUntil("the dashboard's data", () -> !busy(dashboard));
        return dashboard;
    }

    /** Whether the progress overlay covers the screen. */
    static boolean busy(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag("projectz_progress_overlay") != null;
    }
}
