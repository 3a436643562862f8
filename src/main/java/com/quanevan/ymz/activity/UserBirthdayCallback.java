/*
 * Shows the user's age on the record screen from a user-info reply, computed from the birthday. A
 * failed reply or a missing birthday leaves the age text unchanged.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.UserInfoResponse;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.tools.AppUtils;

/**
 * 录音界面：生日回调
 * activity:UserRecordActivity
 */
class UserBirthdayCallback implements ResponseListener<UserInfoResponse> {

    final UserRecordActivity activity;

    UserBirthdayCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserInfoResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            SUser user = response.user;
            if (user.birthday != null) {
                int age = AppUtils.getAge(user.birthday);
                // The age gets the 岁 suffix; for example, 7 is shown as 7岁.
                activity.ageText.setText(age + "岁");
            }
        }
    }
}
