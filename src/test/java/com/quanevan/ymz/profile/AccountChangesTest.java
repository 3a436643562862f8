/*
 * Covers account changes reached from the profile screen: binding a username for a guest, changing
 * the password and binding or unbinding an institution code. It also covers screens started
 * directly: binding a mobile by SMS code, logging out from that screen, and setting a mobile as
 * username by intent. Rows are tapped through ProfileScreenTest's static row() and read through
 * value(). Each test checks the field errors, toasts or dialogs the user sees, then the backend's
 * user record.
 */
package com.quanevan.ymz.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.AlterUserActivity;
import com.quanevan.ymz.activity.BindMobileActivity;
import com.quanevan.ymz.activity.UserInfoActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.InstitutionApi;
import server.Users;

import static com.quanevan.ymz.profile.ProfileScreenTest.row;
import static com.quanevan.ymz.profile.ProfileScreenTest.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account changes from the profile screen, and the screens started by intent. */
public class AccountChangesTest extends JobHost {

    @Test
    public void guestBindsUsername() throws Exception {
        // A guest account is created, and it has no username until this screen sets one.
        backend.users.create("guest7", "g", "Guest");
        Users.User u = signIn("guest7", "g");
        UserInfoActivity info = launch(UserInfoActivity.class);
        row(info, "点击设置用户名");
        Activity band = follow(info);
        EditText name = band.findViewById(R.id.user_band_account_username);
        EditText repeat = band.findViewById(R.id.user_band_account_repwd);
        click(band.findViewById(R.id.user_band_account_confirm));
        // An empty username is refused on the field itself, before the other fields are looked at.
        assertEquals("不能为空", name.getError().toString());
        type(name, "lily2020");
        type(band.findViewById(R.id.user_band_account_pwd), "pass1");
        type(repeat, "pass2");
        click(band.findViewById(R.id.user_band_account_confirm));
        // Mismatched passwords put the error on the repeat field.
        assertEquals("密码不一致", repeat.getError().toString());
        type(repeat, "pass1");
        click(band.findViewById(R.id.user_band_account_confirm));
        waitUntil("bound", band::isFinishing);
        assertEquals("lily2020", u.username);
        assertTrue(backend.users.checkPassword(u, "pass1"));

        returnResult(band, info);
        // Once the username is bound, the password row shows the masked value.
        assertEquals("******", value(info, "密码:"));
        // The current token is still accepted by the backend, so binding a username did not end
        // the session.
        assertNotNull("the session goes on", backend.users.byToken(AppGlobals.currentUser.profile.token));
    }

    @Test
    public void changePassword() throws Exception {
        Users.User u = signIn("lily", "secret1");
        UserInfoActivity info = launch(UserInfoActivity.class);
        row(info, "密码:");
        Activity pwd = follow(info);
        EditText old = pwd.findViewById(R.id.user_change_pwd_oldpwd);
        EditText repeat = pwd.findViewById(R.id.user_change_pwd_repwd);
        type(old, "wrong");
        type(pwd.findViewById(R.id.user_change_pwd_newpwd), "secret2");
        type(repeat, "secret3");
        click(pwd.findViewById(R.id.user_change_pwd_confirm));
        // The mismatch is caught before anything is sent, so the wrong old password has not been
        // checked yet.
        assertEquals("密码不一致", repeat.getError().toString());
        type(repeat, "secret2");
        click(pwd.findViewById(R.id.user_change_pwd_confirm));
        // Only with matching new passwords does the request reach the backend, which refuses the
        // wrong old password in a dialog.
        waitUntil("refused", () -> dialogTexts().contains("原密码错误"));
        type(old, "secret1");
        click(pwd.findViewById(R.id.user_change_pwd_confirm));
        waitUntil("changed", pwd::isFinishing);
        // The screen finishes with RESULT_OK after a successful change.
        assertEquals(Activity.RESULT_OK, shadowOf(pwd).getResultCode());
        assertTrue(backend.users.checkPassword(u, "secret2"));
    }

    @Test
    public void bindMobileBySmsCode() throws Exception {
        Users.User u = signIn("lily", "secret1");
        BindMobileActivity bind = launch(BindMobileActivity.class);
        type(bind.findViewById(R.id.mobile_et), "13800000001");
        click(bind.findViewById(R.id.get_code_btn));
        waitUntil("code sent", () -> backend.users.smsCode("13800000001") != null);
        String code = backend.users.smsCode("13800000001");
        // Types a code that is sure to differ from the real one: 111111 if the sent code is
        // 000000, otherwise 000000.
        type(bind.findViewById(R.id.sms_et), code.equals("000000") ? "111111" : "000000");
        click(bind.findViewById(R.id.bind_btn));
        waitUntil("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the user's mobile is still null.
        assertNull(u.mobile);
        type(bind.findViewById(R.id.sms_et), code);
        click(bind.findViewById(R.id.bind_btn));
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", u.mobile);
        // Binding also marks the user as validated.
        assertTrue(u.isvalidate);
    }

    @Test
    public void logoutFromBindMobile() throws Exception {
        signIn("lily", "secret1");
        BindMobileActivity bind = launch(BindMobileActivity.class);
        click(bind.findViewById(R.id.logout_btn));
        waitUntil("logged out", () -> AppGlobals.currentUser == null);
        assertTrue(bind.isFinishing());
        java.util.List<String> opened = new java.util.ArrayList<>();
        // Drains every started intent, so the check below sees all of them, not only the first.
        for (Intent next; (next = shadowOf(bind).getNextStartedActivity()) != null; ) {
            opened.add(next.getComponent().getShortClassName());
        }
        // Logging out must lead to the login screen and must not start the main screen.
        assertTrue(opened.toString(), opened.contains(".activity.UserLoginActivity") && !opened.contains(".activity.MainActivity"));
    }

    @Test
    public void setUsernameByMobile() throws Exception {
        Users.User u = signIn("lily", "secret1");
        // The AlterUserType extra picks which kind of change this screen makes; here the value is
        // 2.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AlterUserActivity.class).putExtra("AlterUserType", 2);
        AlterUserActivity alter = launch(AlterUserActivity.class, start);
        type(alter.findViewById(R.id.input_username_edittext), "13900000002");
        click(alter.findViewById(R.id.get_code_btn));
        waitUntil("code sent", () -> backend.users.smsCode("13900000002") != null);
        type(alter.findViewById(R.id.input_password_edittext), "pass9");
        type(alter.findViewById(R.id.reinput_password_edittext), "pass9");
        type(alter.findViewById(R.id.sms_et), backend.users.smsCode("13900000002"));
        click(alter.findViewById(R.id.ok_btn));
        waitUntil("set", alter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(alter).getResultCode());
        // The result intent carries the mobile back to the caller under the key mobile.
        assertEquals("13900000002", shadowOf(alter).getResultIntent().getStringExtra("mobile"));
        assertEquals("13900000002", u.username);
        // Setting a mobile as the username also changes the user's register type to mobile.
        assertEquals("mobile", u.registerType);
        assertTrue(backend.users.checkPassword(u, "pass9"));
    }

    @Test
    public void bindAndUnbindInstitution() throws Exception {
        Users.User u = signIn("lily", "secret1");
        UserInfoActivity info = launch(UserInfoActivity.class);
        assertEquals("（老师点击设置）", value(info, "机构:"));
        row(info, "机构:");
        input("123456");
        // The loading dialog is captured right after input, so the wait below can detect the
        // answer by the dialog closing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        waitUntil("answer", () -> !loading.isShowing());
        // An unknown code leaves the placeholder text in place and the user's institution unset.
        assertEquals("an unknown code binds nothing", "（老师点击设置）", value(info, "机构:"));
        assertNull(u.instId);

        row(info, "机构:");
        input(InstitutionApi.CODE);
        waitUntil("bound", () -> InstitutionApi.TITLE.equals(value(info, "机构:")));
        assertNotNull(u.instId);
        assertEquals(InstitutionApi.CODE, AppGlobals.currentUser.profile.institution.code);

        row(info, "机构:");
        // Entering an empty code removes the binding, and the placeholder text comes back.
        input("");
        waitUntil("unbound", () -> "（老师点击设置）".equals(value(info, "机构:")));
        assertNull(u.instId);
    }
}
