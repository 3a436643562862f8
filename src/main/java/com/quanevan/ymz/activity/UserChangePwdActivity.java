/*
 * Shows a password change screen whose window is sized to the full display. The confirm button's
 * listener calls submitChange, which checks the old password, the new password and the
 * confirmation in that order. It then calls changePassword, which shows a loading popup and sends
 * all three values to the user service. UserChangePwdResponseCallback handles the reply.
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

public class UserChangePwdActivity extends BaseActivity {
    /**
     * 当前Activity
     */
    Activity activity;
    /**
     * 旧密码输入框
     */
    EditText oldPwdEt;
    /**
     * 新密码输入框
     */
    EditText newPwdEt;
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

        // Depends on activity, which onCreate assigns before calling initViews.
        loadingDialog = new LoadingDialog.Popup(activity);
        ((ImageView) findViewById(R.id.user_change_pwd_close)).setOnClickListener(new UserChangePwdCancelListener(UserChangePwdActivity.this));

        oldPwdEt = findViewById(R.id.user_change_pwd_oldpwd);
        newPwdEt = findViewById(R.id.user_change_pwd_newpwd);
        rePwdEt = findViewById(R.id.user_change_pwd_repwd);

        ((Button) findViewById(R.id.user_change_pwd_confirm)).setOnClickListener(new UserChangePwdSaveListener(UserChangePwdActivity.this));
    }

    private void changePassword(String oldpwd, String newpwd, String repwd) {
        loadingDialog.show();

        // The confirmation is sent along with the new password even though the two already matched
        // locally.
        CommonServiceApi.userService.changePassword(oldpwd, newpwd, repwd, new UserChangePwdResponseCallback(UserChangePwdActivity.this));

    }

    /**
     * The first failing check takes focus and shows its error. Example: old "a", new "b" and
     * confirmation "c" all pass the empty checks and stop at "密码不一致" on the confirmation field.
     */
    final void submitChange() {

        String oldpwd = oldPwdEt.getText().toString();
        String newpwd = newPwdEt.getText().toString();
        String repwd = rePwdEt.getText().toString();

        if (oldpwd.length() < 1) {
            oldPwdEt.requestFocus();
            oldPwdEt.setError("请输入旧密码");
        } else if (newpwd.length() < 1) {
            newPwdEt.requestFocus();
            newPwdEt.setError("请设置新密码");
        } else if (repwd.length() < 1) {
            rePwdEt.requestFocus();
            rePwdEt.setError("请确认新密码");
        } else if (!newpwd.equals(repwd)) {
            rePwdEt.requestFocus();
            rePwdEt.setError("密码不一致");
        } else {
            changePassword(oldpwd, newpwd, repwd);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_pwd);
        // Assigned before the window sizing and initViews, which both read it.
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
