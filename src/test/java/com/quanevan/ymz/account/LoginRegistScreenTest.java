package com.quanevan.ymz.account;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.UserLoginRegistActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Guest login and the login / register screen UserLoginRegistActivity (started by intent: nothing in the app opens it). */
public class LoginRegistScreenTest extends JobHost {

    @Test
    public void guestLoginOpensTheMainScreenAsANewGuest() throws Exception {
        follow(startApp()); // the start-up config; then the host opens the screen
        Activity enter = launch(UserLoginRegistActivity.class);
        assertEquals(MainActivity.class, open(enter, R.id.quick_login).getClass());
        Users.User guest = backend.users.byToken(ServiceConfig.sInst.token);
        assertEquals("Guest", guest.registerType);
        assertEquals(guest.userId, AppGlobals.currentUser.profile.userId);
    }

    @Test
    public void wrongLoginThenRegisterBySmsCodeOnTheFlippedForm() throws Exception {
        backend.users.create("alice", "secret1", "username");
        follow(startApp()); // the start-up config; then the host opens the screen
        Activity enter = launch(UserLoginRegistActivity.class);
        type(enter.findViewById(R.id.input_username_edittext), "alice");
        type(enter.findViewById(R.id.input_password_edittext), "wrong1");
        click(enter.findViewById(R.id.login_btn));
        // The refusal comes back asynchronously, so the toast is awaited rather than asserted at
        // once.
        waitUntil("the refusal", () -> ShadowToast.showedToast("无效的用户名或密码"));

        click(enter.findViewById(R.id.forwad_regist_btn));
        // The flip from the login form to the register form runs on the main looper, and idling
        // lets it finish before visibility is read.
        idleFor(1500);
        assertEquals(View.GONE, enter.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, enter.findViewById(R.id.regist_layout).getVisibility());
        String phone = "13800003333";
        type(enter.findViewById(R.id.regist_phone_nummber), phone);
        TextView getCode = enter.findViewById(R.id.get_verification_code_btn);
        click(getCode);
        // On this screen the code button counts down from 10 s, not the 60 s of AlterUserActivity.
        assertEquals("10s后重新获取", getCode.getText().toString());
        waitUntil("the SMS code", () -> ShadowToast.showedToast("已发送"));
        type(enter.findViewById(R.id.regist_pwd), "secret1");
        type(enter.findViewById(R.id.regist_rep_pwd), "secret9");
        type(enter.findViewById(R.id.verification_code), backend.users.smsCode(phone));
        click(enter.findViewById(R.id.regist_btn));
        // The mismatch is caught on the screen itself: the toast is there without waiting, and no
        // account exists under the phone.
        assertTrue(ShadowToast.showedToast("两次输入的密码不相同"));
        assertNull(backend.users.byName(phone));

        type(enter.findViewById(R.id.regist_rep_pwd), "secret1");
        assertEquals(MainActivity.class, open(enter, R.id.regist_btn).getClass());
        assertTrue(ShadowToast.showedToast("注册成功"));
        // The new account is named by the phone number, so byName finds it under that name.
        Users.User created = backend.users.byName(phone);
        assertEquals(phone, created.mobile);
        assertEquals(created.userId, AppGlobals.currentUser.profile.userId);
    }
}
