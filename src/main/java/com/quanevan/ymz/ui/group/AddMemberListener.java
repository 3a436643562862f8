/*
 * Confirm-button handler for a student with no account. It registers a new account from the
 * entered values and passes the response to CreateAccountCallback, which then adds that account to
 * the group.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.tools.AppUtils;

class AddMemberListener implements ConfirmDialog.ConfirmDialogListener {
    final GroupInfoActivity activity;
    final String input;
    final String inputType;
    final String value;

    AddMemberListener(GroupInfoActivity activity, String input, String inputType, String value) {
        this.activity = activity;
        this.input = input;
        this.inputType = inputType;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // The dialog stays up over both requests. CreateAccountCallback dismisses it on failure,
        // and AddMemberCallback dismisses it at the end.
        activity.loadingDialog.show();
        // The kind of the raw input decides this argument: input that passes the phone check gives
        // "mobile", and anything else gives "username".
        String inputType2 = AppUtils.isPhoneNumber(input) ? "mobile" : "username";
        CommonServiceApi.userService.register(inputType, value, value, inputType2, new CreateAccountCallback(this));
    }
}
