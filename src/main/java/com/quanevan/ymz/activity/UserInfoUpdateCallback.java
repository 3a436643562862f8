/*
 * Applies the reply to a profile field update from UserInfoActivity. The field and new value are
 * read from the activity's profileKey and profileValue, so both must be set before the request is
 * sent. On success the matching profile field is set, the clicked row shows the value, the profile
 * is saved and profileChanged is set. Failures only show a toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.UserService;

/*
更改用户信息的回调
 */
class UserInfoUpdateCallback implements ResponseListener<ServiceResponse> {

    final UserInfoActivity activity;

    UserInfoUpdateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ServiceResponse result, Exception e) {
        this.activity.loadingDialog.dismiss();
        if (e == null && result.isSucess()) {
            if (this.activity.profileKey == UserService.eUpdateProfileKey.birthday) {
                this.activity.user.profile.birthday = this.activity.profileValue;
            } else if (this.activity.profileKey == UserService.eUpdateProfileKey.gender) {
                this.activity.user.profile.gender = this.activity.profileValue;
                // Gender is stored as its code, and then profileValue is replaced by a display
                // label: "0" gives 男 and any other number gives 女, so "1" gives 女. parseInt throws
                // on a non-numeric code.
                this.activity.profileValue = Integer.parseInt(this.activity.profileValue) == 0 ? "男" : "女";
            } else if (this.activity.profileKey == UserService.eUpdateProfileKey.nickname) {
                this.activity.user.profile.nickname = this.activity.profileValue;
            }
            // Any other key still updates the row and saves, just without changing a profile
            // field.
            this.activity.infoItems.get(this.activity.unusedFlag).setValue(this.activity.profileValue);
            this.activity.user.profile.save(this.activity.activity);
            this.activity.infoAdapter.notifyDataSetChanged();
            this.activity.profileChanged = true;
        } else {
            Toast.makeText(this.activity.activity, "修改失败，请稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
