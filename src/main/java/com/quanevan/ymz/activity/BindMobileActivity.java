/*
 * Keeps the user on this screen until a phone number is bound to the current account. When the
 * account was registered by mobile, the number field is prefilled and locked. The code button
 * leads to sendSms and the bind button to bindMobile, and each of these checks the number with
 * AppUtils.isPhoneNumber before calling userService. Back presses only show a reminder, so binding
 * or logging out are the ways forward.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.UserService;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.GetVerificationButton;
import com.quanevan.ymz.tools.AppUtils;

public class BindMobileActivity extends Activity {
    EditText mobileEdit;
    EditText smsEdit;
    GetVerificationButton getCodeButton;
    private ColorFiltImageView bindButton, logoutButton;


    private Toast toast;

    /**
     * Sizes the window to the display's pixel width and height from DisplayMetrics.
     */
    private void initWindow() {
        getWindowManager();
        WindowManager.LayoutParams params = getWindow().getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        getWindow().setAttributes(params);
    }

    /**
     * An invalid number stops here with a toast. A valid one requests a code of type bind, and
     * BindCodeCallback receives the response.
     */
    final void sendSms(String mobile) {
        if (!AppUtils.isPhoneNumber(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            CommonServiceApi.userService.sendSms(mobile, UserService.eSMSType.bind, new BindCodeCallback(this));
        }
    }

    /**
     * Only the number is checked; the SMS code is passed exactly as given.
     */
    final void bindMobile(String mobile, String sms) {
        if (!AppUtils.isPhoneNumber(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            CommonServiceApi.userService.bindAccount(mobile, sms, new BindCallback(this));
        }
    }

    private void initViews() {
        mobileEdit = findViewById(R.id.mobile_et);
        getCodeButton = findViewById(R.id.get_code_btn);
        smsEdit = findViewById(R.id.sms_et);
        bindButton = findViewById(R.id.bind_btn);
        logoutButton = findViewById(R.id.logout_btn);

        // Needs AppGlobals.currentUser and its profile's registerType to be non-null, because
        // equals is called on the profile value.
        if (AppGlobals.currentUser.profile.registerType.equals("mobile")) {
            mobileEdit.setText(AppGlobals.currentUser.profile.username);
            mobileEdit.setEnabled(false);
        }

        //send sms code
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        bindButton.setOnClickListener(new BindClickListener(this));
        logoutButton.setOnClickListener(new BindMobileClickListener(this));
    }

    /**
     * Does nothing when no user is set; otherwise AppUtils.logout runs with a
     * LoginRedirectCallback holding this activity.
     */
    final void logout() {
        if (AppGlobals.currentUser != null) {
            AppUtils.logout(this, new LoginRedirectCallback(this));
        }
    }

    /**
     * Package-private so other classes in this package can close the screen.
     */
    final void closeActivity() {
        finish();
    }


    /**
     * super is never called, so back cannot close this screen. The toast is created once and shown
     * again on each press.
     */
    @Override
    public void onBackPressed() {
        if (toast == null) {
            toast = Toast.makeText(this, "绑定手机号才能继续使用，请先绑定手机号", Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_bind_mobile);

        //如果帐号已验证成功，返回
        if (AppGlobals.currentUser.profile.isvalidate) {
            finish();
        }

        initWindow();
        initViews();
    }

}
