/*
 * Handles the server reply to the account binding submit. The loading dialog closes first. Success
 * refreshes global user info from the reply and returns RESULT_OK, a server refusal keeps the
 * screen open with its message in an error dialog, and an exception gives a generic failure toast.
 */
package com.quanevan.ymz.activity;

import android.app.Activity;
import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ErrorDialog;

/*
用户名和密码按钮，提交后的回调
 */
class UserBandAccountResponseCallback implements ResponseListener<AuthResponse> {

    final UserBandAccountActivity activity;

    UserBandAccountResponseCallback(UserBandAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AuthResponse result, Exception e) {
        this.activity.loadingDialog.dismiss();
        // result is read only when e is null, so an exception always lands in the final branch.
        if (e == null && result.isSucess()) {
            AppGlobals.updateUserInfo(result);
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
