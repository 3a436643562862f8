/*
 * Handles the server reply to a password change submit. Success returns RESULT_OK and closes, a
 * refusal shows the server message in an error dialog, and an exception shows a generic toast.
 * Unlike the account binding reply, no global user data is touched.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.customView.ErrorDialog;

/*
更改密码，提交后的回调
 */
class UserChangePwdResponseCallback implements ResponseListener<ServiceResponse> {

    final UserChangePwdActivity activity;

    UserChangePwdResponseCallback(UserChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse result, Exception e) {
        this.activity.loadingDialog.dismiss();
        // Short-circuiting keeps result unread whenever e is set.
        if (e == null && result.isSucess()) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (e == null && !result.isSucess()) {
            ErrorDialog dialog = new ErrorDialog(this.activity.activity, result.message);
            dialog.show();
        } else {
            Toast.makeText(this.activity.activity, "设置失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
