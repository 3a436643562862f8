/*
 * Handles the reply to binding a QQ or WeChat account from UserInfoActivity. On success it records
 * the reply as the global login, points the activity at the new current user, sets the bound flag
 * for the platform named at construction, saves the profile and refreshes the list and avatar. A
 * refusal shows the server message only for code -1005, and other refusal codes show nothing.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.app.AppGlobals;

/*
QQ和微信分别绑定后的回调
 */
class UserInfoBindCallback implements ResponseListener<AuthResponse> {

    final UserInfoActivity activity;
    final String platform;

    UserInfoBindCallback(UserInfoActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onResult(AuthResponse result, Exception e) {
        if (e == null && result != null) {
            if (result.isSucess()) {
                AppGlobals.onLoginSuccess(result);
                Toast.makeText(this.activity, "绑定成功", Toast.LENGTH_LONG).show();

                // This reassignment makes the activity's user the same object whose profile is
                // saved below.
                this.activity.user = AppGlobals.currentUser;
                // The name must be exactly "QQ" or "Weixin". Any other name sets neither flag, but
                // the profile is still saved and refreshed.
                if (this.platform.equals("QQ")) {
                    this.activity.user.profile.hasQQ = true;
                } else if (this.platform.equals("Weixin")) {
                    this.activity.user.profile.hasWeixin = true;
                }
                AppGlobals.currentUser.profile.save(this.activity);
                this.activity.refreshInfoItems();
                this.activity.infoAdapter.notifyDataSetChanged();
                AppGlobals.imageLoader.displayImage(this.activity.user.profile.photourl, this.activity.headImage);
            } else if (result.code == -1005) {
                Toast.makeText(this.activity, result.message, Toast.LENGTH_LONG).show();
            }
        } else {
            // An exception or a null reply both end here.
            Toast.makeText(this.activity, "绑定失败", Toast.LENGTH_LONG).show();
        }
    }
}
