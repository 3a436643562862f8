/*
 * Handles password recovery: the user asks for an SMS code by phone number, then submits the code
 * with a new password entered twice. A single onClick switches on the view id for the confirm,
 * return and verification buttons. The reset result goes to ResetPasswordCallback, which holds the
 * new password; login, goToChatMain and requestSmsCode are package-private so the callback objects
 * can run the follow-up steps.
 */
package com.quanevan.ymz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.UserService;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.GetVerificationButton;
import com.quanevan.ymz.tools.AppUtils;

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEt;
    private EditText codeEt;
    private EditText pwdEt;
    private EditText rePwdEt;

    GetVerificationButton verificationButton;

    private ColorFiltImageView confirmButton;
    private ColorFiltImageView returnButton;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.conform_btn:
                // All four fields are trimmed, so leading or trailing spaces never reach the
                // comparison or the request.
                String userName = nameEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                String pwb = pwdEt.getText().toString().trim();
                String repwb = rePwdEt.getText().toString().trim();

                // Only the two password entries are compared here; on a mismatch nothing is sent.
                if (!pwb.equals(repwb)) {
                    Toast.makeText(this, "两次输入的密码不匹配", Toast.LENGTH_LONG).show();
                    return;
                }

                // The phone number and password are stored on the activity before the request, so
                // later steps can use them.
                phoneNumber = userName;
                password = pwb;

                resetPassword(userName, code, pwb);

                break;
            case R.id.return_btn:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.verification_btn:
                String phone = nameEt.getText().toString().trim();
                if (AppUtils.isPhoneNumber(phone)) {
                    // The countdown starts at 60 and gets a RequestCodeCallback bound to this
                    // phone number. An invalid number only shows a toast and starts no countdown.
                    verificationButton.startCountdown(60, new RequestCodeCallback(this, phone));
                } else {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void initViews() {
        nameEt = findViewById(R.id.name_et);
        pwdEt = findViewById(R.id.pwd_et);
        rePwdEt = findViewById(R.id.re_pwd_et);
        codeEt = findViewById(R.id.code_et);
        verificationButton = findViewById(R.id.verification_btn);
        confirmButton = findViewById(R.id.conform_btn);
        returnButton = findViewById(R.id.return_btn);

        verificationButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        returnButton.setOnClickListener(this);
    }

    /**
     * 定义进度条
     */
    ProgressDialog progressDialog;

    /**
     * One dialog is created on first use and reused; each call replaces its message and shows it
     * again.
     */
    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(3);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_pwd);
        initViews();
    }

    /**
     * Holds the values from the last confirm click; both stay null until then.
     */
    String phoneNumber = null;
    private String password = null;

    /**
     * Shows the "logging in" progress and hands the result to LoginCallback.
     */
    final void login(final String userName, final String password) {

        showProgress("正在登录");

        LoginCallback loginCallback = new LoginCallback(RetrievePasswordActivity.this);

        CommonServiceApi.userService.login(userName, password, loginCallback);
    }

    private void resetPassword(String phoneNumber, String code, final String password) {

        ResetPasswordCallback callback = new ResetPasswordCallback(RetrievePasswordActivity.this, password);

        CommonServiceApi.userService.resetPassword(phoneNumber, code, password, callback);
    }

    /**
     * The target class comes from AppGlobals.activityTargets rather than a fixed class.
     */
    final void goToChatMain() {

        // After a successful login this goes to the app's main screen.
        Intent intent = new Intent(RetrievePasswordActivity.this, AppGlobals.activityTargets.mainActivity);
        // The no-animation flag and overridePendingTransition(0, 0) below together remove the
        // transition both into the new screen and out of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Requests a code of the password type, so the service sends the code meant for password
     * reset.
     */
    final void requestSmsCode(String phoneNumber) {
        SendCodeCallback callback = new SendCodeCallback(RetrievePasswordActivity.this);
        CommonServiceApi.userService.sendSms(phoneNumber, UserService.eSMSType.password, callback);
    }
}
