/*
 * Dialog button handler for the login-register screen whose click does nothing.
 */
package com.quanevan.ymz.activity;

import android.content.DialogInterface;

/**
 * 注册界面:不做任何处理的对话框按钮
 * activity:UserLoginRegistActivity
 */
class EmptyDialogListener implements DialogInterface.OnClickListener {

    final UserLoginRegistActivity activity;

    EmptyDialogListener(UserLoginRegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
