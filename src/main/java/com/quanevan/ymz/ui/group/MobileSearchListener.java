/*
 * Input-dialog handler for finding a student by mobile number. Valid numbers start a user search,
 * and FindUsersCallback decides whether to offer the found user or a new account.
 */
package com.quanevan.ymz.ui.group;

import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eFindUserOption;
import com.quanevan.ymz.customView.InputDialog;
import com.quanevan.ymz.tools.AppUtils;

class MobileSearchListener implements InputDialog.InputListener {
    final GroupInfoActivity activity;

    MobileSearchListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String s) {
        // Only a mobile number triggers a request; other input is refused with a toast.
        if (AppUtils.isPhoneNumber(s)) {
            // The loading dialog shown here is dismissed by FindUsersCallback whatever the result.
            activity.loadingDialog.show();
            // The typed number goes to the callback as well, so it can prefill the create-student
            // dialog when no user matches.
            CommonServiceApi.userService.findUsers(eFindUserOption.mobile, s, new FindUsersCallback(this, s));
        } else {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
}
