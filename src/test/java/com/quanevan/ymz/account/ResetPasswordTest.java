/*
 * Resets the password of an existing phone account in two ways and checks that the user ends up
 * logged in each time. On AlterUserActivity, opened from the login screen's forgotten-password
 * link, a wrong code is refused by the backend and leaves the old password working. The issued
 * code then sets the new password, and the result returned to the login screen logs in. On
 * RetrievePasswordActivity, the backend refuses blank fields, and the screen refuses a malformed
 * number and mismatched passwords. After that, the screen itself opens the main screen.
 */
package com.quanevan.ymz.account;

import android.app.Activity;
import android.widget.TextView;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.AlterUserActivity;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.activity.RetrievePasswordActivity;
import com.quanevan.ymz.activity.UserLoginRegistActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reset a password by SMS code, on AlterUserActivity (type 1) and on RetrievePasswordActivity, then logged in. */
public class ResetPasswordTest extends JobHost {
    static final String PHONE = "13800002222";

    /**
     * Creates an account whose name and mobile are both the phone number, with a known old
     * password to test the change against.
     */
    Users.User registered() {
        Users.User u = backend.users.create(PHONE, "oldpass1", "mobile");
        u.mobile = PHONE;
        return u;
    }

    @Test
    public void resetOnTheAlterUserScreenThenLoggedIn() throws Exception {
        Users.User u = registered();
        Activity login = follow(startApp());
        type(login.findViewById(R.id.input_username_edittext), PHONE);
        Activity alter = open(login, R.id.forget_password_text);
        assertEquals(AlterUserActivity.class, alter.getClass());
        // The new-password hint shows that the screen opened in reset mode rather than register
        // mode.
        assertEquals("请输入新密码", ((TextView) alter.findViewById(R.id.input_password_edittext)).getHint().toString());

        click(alter.findViewById(R.id.get_code_btn));
        waitUntil("the SMS code", () -> backend.users.smsCode(PHONE) != null);
        type(alter.findViewById(R.id.input_password_edittext), "newpass1");
        type(alter.findViewById(R.id.reinput_password_edittext), "newpass1");
        // a wrong SMS code shows the backend's message
        type(alter.findViewById(R.id.sms_et), "0");
        click(alter.findViewById(R.id.ok_btn));
        waitUntil("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertFalse(alter.isFinishing());
        // A refused code must leave the old password in force.
        assertTrue(backend.users.checkPassword(u, "oldpass1"));

        type(alter.findViewById(R.id.sms_et), backend.users.smsCode(PHONE));
        click(alter.findViewById(R.id.ok_btn));
        waitUntil("the reset", () -> alter.isFinishing());
        assertTrue(ShadowToast.showedToast("重置成功"));
        assertTrue(backend.users.checkPassword(u, "newpass1"));

        returnResult(alter, login);
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals(u.userId, AppGlobals.currentUser.profile.userId);
    }

    @Test
    public void resetOnTheRetrievePasswordScreenThenLoggedIn() throws Exception {
        Users.User u = registered();
        follow(startApp()); // the start-up config; then the host opens the screen
        // The login/register screen's forgotten-password link leads to RetrievePasswordActivity.
        Activity retrieve = open(launch(UserLoginRegistActivity.class), R.id.forgot_pwd_tv);
        assertEquals(RetrievePasswordActivity.class, retrieve.getClass());

        // empty fields go to the backend, whose message shows
        click(retrieve.findViewById(R.id.conform_btn));
        // Blank fields are not checked on the screen; the backend refuses them as an unregistered
        // number.
        waitUntil("the refusal", () -> ShadowToast.showedToast("该手机号未注册"));

        TextView getCode = retrieve.findViewById(R.id.verification_btn);
        // no code for a number that is not a mobile number
        type(retrieve.findViewById(R.id.name_et), "12345");
        click(getCode);
        // A five-digit number fails the screen's own phone check, and the unchanged button text
        // shows that no countdown started.
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertEquals("获取验证码", getCode.getText().toString());

        type(retrieve.findViewById(R.id.name_et), PHONE);
        click(getCode);
        assertEquals("60s后重新获取", getCode.getText().toString());
        waitUntil("the SMS code", () -> ShadowToast.showedToast("已发送"));
        type(retrieve.findViewById(R.id.code_et), backend.users.smsCode(PHONE));
        type(retrieve.findViewById(R.id.pwd_et), "newpass2");
        type(retrieve.findViewById(R.id.re_pwd_et), "newpass3");
        click(retrieve.findViewById(R.id.conform_btn));
        // The mismatch is caught on the screen, so the toast is checked without waiting.
        assertTrue(ShadowToast.showedToast("两次输入的密码不匹配"));

        type(retrieve.findViewById(R.id.re_pwd_et), "newpass2");
        // Unlike AlterUserActivity, this screen opens the main screen itself after the reset.
        assertEquals(MainActivity.class, open(retrieve, R.id.conform_btn).getClass());
        assertTrue(ShadowToast.showedToast("重置密码成功"));
        assertTrue(backend.users.checkPassword(u, "newpass2"));
        assertEquals(u.userId, AppGlobals.currentUser.profile.userId);
    }
}
