/*
 * Checks phone and password input on the device before sending account requests (SMS code,
 * password reset, username update, registration) to CommonServiceApi.userService. Results go back
 * through a BooleanCallback. When a local check fails, the method shows a toast and calls the
 * callback with false right away, so the service is not contacted. When input is valid, it passes
 * the service a response object built from this helper and the caller's callback.
 */
package com.quanevan.ymz.tools;

import android.content.Context;
import android.widget.Toast;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.UserService;

public class AccountHelper {

    /**
     * Toasts in this class are shown against this context.
     */
    Context context;

    public AccountHelper(Context context) {
        this.context = context;
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast. The phone must
     * pass AppUtils.isPhoneNumber, then the first password must be non-null and non-empty, then it
     * must equal the second exactly. A null password2 with a non-empty password1 fails the match,
     * while a whitespace-only password passes.
     */
    private boolean passwordsValid(String phone, String password1, String password2) {
        if (!AppUtils.isPhoneNumber(phone)) {
            Toast.makeText(this.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password1 != null && !password1.isEmpty()) {
            if (!password1.equals(password2)) {
                Toast.makeText(this.context, "两次输入的密码不相同", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        } else {
            Toast.makeText(this.context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Skips the password checks and verifies only the phone format before calling the service.
     */
    public void sendSmsCode(String phone, UserService.eSMSType type, BooleanCallback callback) {
        if (!AppUtils.isPhoneNumber(phone)) {
            Toast.makeText(this.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            callback.accept(false);
        } else {
            CommonServiceApi.userService.sendSms(phone, type, new SendCodeCallback(this, callback));
        }
    }

    public void resetPassword(String phone, String password1, String password2, String smsCode, BooleanCallback callback) {
        if (!this.passwordsValid(phone, password1, password2)) {
            callback.accept(false);
        } else {
            CommonServiceApi.userService.resetPassword(phone, smsCode, password1, new ResetPasswordCallback(this, callback));
        }
    }

    public void updateUsername(String token, String phone, String password1, String password2, String smsCode, BooleanCallback callback) {
        if (!this.passwordsValid(phone, password1, password2)) {
            callback.accept(false);
        } else {
            CommonServiceApi.userService.updateUsername(token, phone, password1, smsCode, new SetUserCallback(this, callback));
        }
    }

    public void registerAccount(String phone, String password1, String password2, String smsCode, BooleanCallback callback) {
        if (!this.passwordsValid(phone, password1, password2)) {
            callback.accept(false);
        } else {
            // Both password entries go to registerWithSmsCode along with the fixed client type "mobile",
            // so this path also requires them to match.
            CommonServiceApi.userService.registerWithSmsCode(phone, password1, password2, "mobile", smsCode, new RegisterCallback(this, callback));
        }
    }
}
