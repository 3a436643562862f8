/*
 * Last step of logout: when AppUtils.logout reports success, this finishes the user info screen
 * reached through the parent chain, and a failure leaves it open.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

class UserInfoLogoutCallback implements BooleanCallback {

    final UserInfoLogoutConfirmListener parent;

    UserInfoLogoutCallback(UserInfoLogoutConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            this.parent.parent.activity.finish();
        }
    }
}
