/*
 * Shows a screen that binds a username and password to the current account, with its window sized
 * to the full display. The confirm button's listener calls submitBinding, which checks the three
 * fields in order. It then calls bindAccount, which shows a loading popup and sends updateUsername
 * with the field key "username" and an empty last argument. UserBandAccountResponseCallback
 * handles the reply.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.LoadingDialog;
import com.quanevan.ymz.model.User;

public class UserBandAccountActivity extends BaseActivity {
    /**
     * 当前Activity
     */
    Activity activity;
    /**
     * 用户名输入框
     */
    EditText usernameEt;
    /**
     * 密码输入框
     */
    EditText pwdEt;
    /**
     * 密码确认输入框
     */
    EditText rePwdEt;

    LoadingDialog.Popup loadingDialog;

    /**
     * 用户数据类
     */
    User user = AppGlobals.currentUser;

    private void initViews() {
        // activity must already be set, which onCreate does before calling initViews.
        loadingDialog = new LoadingDialog.Popup(activity);
        ((ImageView) findViewById(R.id.user_band_account_close)).setOnClickListener(new UserBandAccountCancelListener(UserBandAccountActivity.this));

        usernameEt = findViewById(R.id.user_band_account_username);
        pwdEt = findViewById(R.id.user_band_account_pwd);
        rePwdEt = findViewById(R.id.user_band_account_repwd);

        ((Button) findViewById(R.id.user_band_account_confirm)).setOnClickListener(new UserBandAccountSaveListener(UserBandAccountActivity.this));
    }

    private void bindAccount(String name, String password) {
        loadingDialog.show();

        // The loading popup is shown before the request and is left for the response callback to
        // handle.
        CommonServiceApi.userService.updateUsername("username", name, password, "", new UserBandAccountResponseCallback(UserBandAccountActivity.this));
    }

    /**
     * The first failing check takes focus and shows its error, and nothing is sent. Example: name
     * "a", password "x" and an empty confirmation stop at the confirm field with "请确认密码".
     */
    final void submitBinding() {

        String name = usernameEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        String rePwd = rePwdEt.getText().toString();

        if (name.length() < 1) {
            usernameEt.requestFocus();
            usernameEt.setError("不能为空");
        } else if (pwd.length() < 1) {
            pwdEt.requestFocus();
            pwdEt.setError("请设置密码");
        } else if (rePwd.length() < 1) {
            rePwdEt.requestFocus();
            rePwdEt.setError("请确认密码");
        } else if (!pwd.equals(rePwd)) {
            rePwdEt.requestFocus();
            rePwdEt.setError("密码不一致");
        } else {
            bindAccount(name, pwd);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_band_account);
        // Assigned before the window sizing and initViews, which both use it.
        activity = this;
        /**
         * 设置界面宽高
         */
        Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = activity.getWindow().getAttributes();  //获取对话框当前的参数值
        p.height = d.getHeight() * 1;   //高度设置为屏幕的1
        p.width = d.getWidth() * 1;    //宽度设置为屏幕的1
        activity.getWindow().setAttributes(p);     //设置生效

        initViews();
    }

}
