package com.quanevan.ymz.account;

import android.app.Activity;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login from the login screen to the main screen; a wrong password shows the backend's message. */
public class PasswordLoginTest extends JobHost {

    @Test
    public void passwordLoginOpensTheMainScreenAndWrongPasswordShowsTheBackendMessage() throws Exception {
        backend.users.create("alice", "secret1", "username").nickname = "小爱";
        Activity login = follow(startApp());
        type(login.findViewById(R.id.input_username_edittext), "alice");
        type(login.findViewById(R.id.input_password_edittext), "wrong1");
        click(login.findViewById(R.id.login_btn));
        waitUntil("the refusal", () -> ShadowToast.showedToast("用户名或密码错误"));
        assertNull(AppGlobals.currentUser);
        // Null here means that the refused login started nothing.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login.findViewById(R.id.input_password_edittext), "secret1");
        Activity main = open(login, R.id.login_btn);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(login.isFinishing());
        assertTrue(ShadowToast.showedToast("登录成功"));
        // Lets the main screen's start-up work run, so that a finish during it would fail the next
        // check.
        idleFor(500);
        assertFalse(main.isFinishing());
        assertTrue(texts(main).contains("积分："));
        assertEquals("小爱", AppGlobals.currentUser.profile.nickname);
        assertEquals("alice", backend.users.byToken(ServiceConfig.sInst.token).username);
    }
}
