package com.ralmevan.projectz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, sign-in (a refused one stays on the sign-in; the session kept for the next start), forgot password, and a new account in the device's zone. */
public class SignInTest extends ProjectzHost {

    @Test
    public void signInKeepsTheSessionAndForgotPassword() throws Exception {
        Activity login = start();
        assertTrue(login instanceof LoginActivity);

        // a wrong password: refused with 401, the sign-in stays
        signIn(login, mia.email, "wrong-password");
        waitUntil("refused", () -> dialogTexts().contains("邮箱或密码不正确。"));
        // A refused sign-in starts no screen.
        assertTrue(shadowOf(login).peekNextStartedActivity() == null);

        // forgot password: the address typed is sent to
        click(login.findViewById(R.id.textForgotPassword));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is confirmed as is: the mail goes to the address already typed in the email
        // field.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("reset mail", () -> dialogTexts().contains("重置密码的邮件已发送到 mia@example.com，请按邮件中的说明操作。"));
        // Exactly one reset mail, to that address.
        assertEquals("[mia@example.com]", backend.projectz.resetMails.toString());

        Activity dashboard = next(signIn(login, mia.email, "sleepwell1"));
        assertTrue(dashboard instanceof DashboardActivity);
        // the session is kept: a new start goes straight to the dashboard, whose requests it signs
        Activity again = start();
        assertTrue(again instanceof DashboardActivity);
        waitUntil("data", () -> !busy(again));
        // No connection error means the dashboard's requests passed with the kept session.
        assertFalse(dialogTexts().contains("无法连接服务器，请稍后再试。"));
    }

    @Test
    public void newAccountTakesTheDeviceZone() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in finally for the tests that
        // follow.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            Activity login = start();
            click(login.findViewById(R.id.textCreateAccount));
            Activity form = next(login);
            // The zone list loads first, so the form can pick the device's zone.
            waitUntil("time zones", () -> !busy(form));
            type(form.findViewById(R.id.editTextFirstName), "Leo");
            type(form.findViewById(R.id.editTextEmail), "leo@example.com");
            type(form.findViewById(R.id.editTextPassword), "goodnight8");
            type(form.findViewById(R.id.editTextPasswordConfirm), "goodnight8");
            click(form.findViewById(R.id.buttonCreateAccount));
            assertTrue(next(form) instanceof DashboardActivity);
            // The account stores the city part of the zone id: Asia/Tokyo gives Tokyo.
            assertEquals("Tokyo", backend.projectz.byEmail("leo@example.com").timeZone);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
