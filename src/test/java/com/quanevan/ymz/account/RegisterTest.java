package com.quanevan.ymz.account;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.AlterUserActivity;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register by SMS code on AlterUserActivity, opened from the login screen, then logged in. */
public class RegisterTest extends JobHost {
    /**
     * Typed on the login screen and expected to be carried over into AlterUserActivity's username
     * field.
     */
    static final String PHONE = "13800001111";

    @Test
    public void registerBySmsCodeThenTheNewUserIsLoggedIn() throws Exception {
        Activity login = follow(startApp());
        type(login.findViewById(R.id.input_username_edittext), PHONE);
        Activity alter = open(login, R.id.regist_btn);
        assertEquals(AlterUserActivity.class, alter.getClass());
        assertTrue(texts(alter).contains("注册"));
        assertEquals(PHONE, ((TextView) alter.findViewById(R.id.input_username_edittext)).getText().toString());

        TextView getCode = alter.findViewById(R.id.get_code_btn);
        click(getCode);
        assertEquals("60s后重新获取", getCode.getText().toString());
        // During the countdown the button takes no clicks, so no second code is requested.
        assertFalse(getCode.isClickable());
        waitUntil("the SMS code", () -> ShadowToast.showedToast("验证码已发送"));
        // The issued code is kept for the later attempts.
        String code = backend.users.smsCode(PHONE);

        // empty or mismatched passwords: refused on the screen, nothing sent
        click(alter.findViewById(R.id.ok_btn));
        assertTrue(ShadowToast.showedToast("密码不能为空"));
        type(alter.findViewById(R.id.input_password_edittext), "secret1");
        type(alter.findViewById(R.id.reinput_password_edittext), "secret2");
        type(alter.findViewById(R.id.sms_et), code);
        click(alter.findViewById(R.id.ok_btn));
        assertTrue(ShadowToast.showedToast("两次输入的密码不相同"));
        // a wrong SMS code: the backend refuses, the screen stays
        type(alter.findViewById(R.id.reinput_password_edittext), "secret1");
        // This code differs from the issued one, so the backend refuses it: the screen shows a
        // generic failure toast, no account is created and the screen stays open.
        type(alter.findViewById(R.id.sms_et), "0");
        click(alter.findViewById(R.id.ok_btn));
        waitUntil("the refusal", () -> ShadowToast.showedToast("注册失败，请稍后重试"));
        assertNull(backend.users.byName(PHONE));
        assertFalse(alter.isFinishing());

        type(alter.findViewById(R.id.sms_et), code);
        click(alter.findViewById(R.id.ok_btn));
        waitUntil("the registration", () -> alter.isFinishing());
        assertTrue(ShadowToast.showedToast("注册成功"));
        Users.User created = backend.users.byName(PHONE);
        assertEquals(PHONE, created.mobile);
        // The stored password is the one typed, so a later login with it works.
        assertTrue(backend.users.checkPassword(created, "secret1"));

        // back on the login screen, which signs the new user in
        returnResult(alter, login);
        assertEquals(MainActivity.class, next(login).getClass());
        assertEquals(created.userId, AppGlobals.currentUser.profile.userId);

        // the code button counts down its 60 s, then offers a new code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }
}
