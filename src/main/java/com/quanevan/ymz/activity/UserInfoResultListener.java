/*
 * After UserInfoActivity returns, reloads the main activity's profile photo, but only while a
 * current user is set.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.ymz.app.AppGlobals;

class UserInfoResultListener implements ActivityResultHelper.ResultCallback {
    UserInfoResultListener(UserInfoClickListener parent) {
        this.parent = parent;
    }
    final UserInfoClickListener parent;
    @Override
    public void onResult(int requestCode, Intent data) {
        // When no user is logged in, the photo is not reloaded.
        if (AppGlobals.currentUser != null) {
            parent.activity.loadProfilePhoto();
        }
    }
}
