package com.quanevan.ymz.account;

import android.app.Activity;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.SplashActivity;
import com.quanevan.ymz.activity.UserInfoActivity;
import com.quanevan.ymz.activity.UserLoginActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logout from the profile screen: the backend session ends, the app forgets the user and starts over at the login screen. */
public class LogoutTest extends JobHost {

    @Test
    public void logoutEndsTheSessionAndTheNextStartShowsTheLoginScreen() throws Exception {
        Users.User alice = signIn("alice", "secret1");
        String token = ServiceConfig.sInst.token;
        Activity profile = open(follow(startApp()), R.id.myprofile_btn);
        assertEquals(UserInfoActivity.class, profile.getClass());
        assertEquals(alice, backend.users.byToken(token));
        click(profile.findViewById(R.id.user_info_logout));
        assertTrue(dialogTexts().contains("是否退出当前用户？"));
        tapDialog("确定");
        // Confirming starts asynchronous work, and the profile activity finishing marks its end.
        waitUntil("the logout", () -> profile.isFinishing());
        assertNull(backend.users.byToken(token));
        assertNull(AppGlobals.currentUser);
        assertEquals("", AppGlobals.kidsSetting.currentUser);
        assertEquals(SplashActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        assertEquals(UserLoginActivity.class, follow(startApp()).getClass());
    }
}
