/*
 * Shows one form that serves three account flows (registering, resetting a password, or setting
 * the username), chosen by the "AlterUserType" intent extra, with an optional prefilled "mobile".
 * onCreate reads those extras before initViews, which uses alterType to pick the hints, the OK
 * button text and the title image. Tapping OK trims the four fields, shows a progress dialog and
 * hands the values to the matching AccountHelper method with a callback that holds this activity
 * plus the username and password. finishWithResult returns the outcome to the caller, and cancel
 * finishes with RESULT_CANCELED.
 */
package com.quanevan.ymz.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltButton;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.customView.GetVerificationButton;
import com.quanevan.ymz.tools.AccountHelper;

public class AlterUserActivity extends BaseActivity implements
        View.OnClickListener {
    private Context context = this;
    private EditText passwordEditText, rePasswordEditText, smsEditText;
    EditText usernameEditText;
    private String mobile = "";
    GetVerificationButton getCodeButton;
    private ColorFiltButton okButton;
    private ColorFiltImageView cancelButton;
    ProgressDialog progressDialog;

    /**
     * Selects the flow. initViews styles only 0, 1 and 2, while onClick treats every value other
     * than 1 or 2 as registration.
     */
    int alterType = 0; //0: register 1:重置密码 2:设置用户
    private ImageView titleImage;

    private void initViews() {
        titleImage = findViewById(R.id.alter_title_image);

        usernameEditText = findViewById(R.id.input_username_edittext);  //用户名就是手机号
        passwordEditText = findViewById(R.id.input_password_edittext);
        rePasswordEditText = findViewById(R.id.reinput_password_edittext);
        smsEditText = findViewById(R.id.sms_et);

        // getStringExtra yields null when the extra is absent and onCreate stores that null over
        // the empty default, so the field falls back to empty text here.
        usernameEditText.setText(mobile == null ? "" : mobile);

        okButton = findViewById(R.id.ok_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        getCodeButton = findViewById(R.id.get_code_btn);

        if (alterType == 0) {
            passwordEditText.setHint("请输入密码");
            rePasswordEditText.setHint("请确认密码");
            okButton.setText("注册");
            titleImage.setImageResource(R.drawable.ls_regist_title);
        } else if (alterType == 1) {
            passwordEditText.setHint("请输入新密码");
            rePasswordEditText.setHint("请确认新密码");
            okButton.setText("确定");
            titleImage.setImageResource(R.drawable.ls_reset_title);
        } else if (alterType == 2) {
            passwordEditText.setHint("请输入密码");
            rePasswordEditText.setHint("请确认密码");
            okButton.setText("确定");
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The code button gets its own listener object holding this activity and does not go
        // through onClick.
        getCodeButton.setOnClickListener(new AlterUserSendCodeListener(this));
    }


    AccountHelper userHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userHelper = new AccountHelper(this);

        // Must run before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ShareSDK.initSDK(this);

        setContentView(R.layout.activity_alert_user);
        // Extras are read after the layout is set but before initViews, because initViews depends
        // on alterType and mobile.
        Intent itt = getIntent();
        if (itt != null) {
            alterType = itt.getIntExtra("AlterUserType", 0);
            mobile = itt.getStringExtra("mobile");
        }

        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ShareSDK.initSDK in onCreate.
        ShareSDK.stopSDK(this);
        // The dialog exists only if OK was tapped at least once. Dismissing it here keeps its
        // window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return super.onTouchEvent(event);
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so a second submit replaces the
     * message on the same dialog instead of stacking another one.
     */
    private void showProgress(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(3);
        }

        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * On success, hands "mobile" and "password" back to the starting activity with RESULT_OK;
     * otherwise it sets RESULT_CANCELED with no data. It is package-private, so other classes in
     * this package can end the flow through it.
     */
    final void finishWithResult(boolean success, String username, String password) {
        if (success) {
            Intent data = new Intent();
            data.putExtra("mobile", username);
            data.putExtra("password", password);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_btn:
                // No checks are made here. The trimmed values, including repassword, are passed on
                // as they are, so surrounding spaces never reach AccountHelper.
                final String username = usernameEditText.getText().toString().trim();
                final String password = passwordEditText.getText().toString().trim();
                final String repassword = rePasswordEditText.getText().toString().trim();
                final String sms = smsEditText.getText().toString().trim();


                // Each case pairs its progress text with its helper and callback.
                switch (alterType) {
                    case 1:
                        showProgress("正在修改密码...");
                        userHelper.resetPassword(username, password, repassword, sms, new AlterUserPasswordCallback(this, username, password));
                        break;
                    case 2:
                        showProgress("正在设置用户...");
                        // Passes "mobile" as the account kind ahead of the four form values.
                        userHelper.updateUsername("mobile", username, password, repassword, sms, new AlterUserUsernameCallback(this, username, password));
                        break;
                    // Covers alterType 0 and any unknown value.
                    default:
                        showProgress("正在注册...");
                        userHelper.registerAccount(username, password, repassword, sms, new AlterUserSaveCallback(this, username, password));
                        break;
                }

                break;
            case R.id.cancel_btn:
                finishWithResult(false, null, null);
                break;

            default:
                break;
        }
    }
}
