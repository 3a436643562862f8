/*
 * Handles the current user's profile response for MainActivity. On success it saves the profile,
 * logs the sync store in with it and shows the friends fragment. When the failure is caused by an
 * invalid token, it logs the user out, and LogoutFinishCallback then closes the activity.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.MyProfileResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.tools.AppUtils;

class ProfileResponseCallback implements ResponseListener<MyProfileResponse> {
    final MainActivity activity;

    ProfileResponseCallback(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void onResult(MyProfileResponse res, Exception e) {
        if (ResponseHelper.showResultToast(activity, res, e, "获取个人信息")) {
            AppGlobals.currentUser.profile.save(activity);
            AppGlobals.syncStore.login2(AppGlobals.currentUser.profile.toSUser());
            activity.showFriendsFragment();
        } else {

            // res can be null when the request threw, so it is checked before the token test.
            if (res!=null && res.isInvalidToken()){
                AppUtils.logout(activity, new LogoutFinishCallback(this));
            }
        }
    }
}
