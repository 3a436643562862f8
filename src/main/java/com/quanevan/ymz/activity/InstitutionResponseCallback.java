/*
 * Applies an institution lookup from UserInfoActivity. After the loading dialog closes, a
 * successful reply writes the institution's title into the clicked info row and stores the
 * institution on the global current user's profile.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.user.model.InstitutionResponse;
import com.quanevan.ymz.app.AppGlobals;

/*
机构设置的回调
 */
class InstitutionResponseCallback implements ResponseListener<InstitutionResponse> {

    final UserInfoActivity activity;

    InstitutionResponseCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(InstitutionResponse result, Exception e) {
        this.activity.loadingDialog.dismiss();
        // Only a non-null, successful result is handled; on failure nothing is shown to the user.
        if (result != null && result.isSucess()) {
            // A success with no institution shows a placeholder prompt in place of a title, and
            // null is still stored on the profile.
            String title = result.institution == null ? "（老师点击设置）" : result.institution.title;
            this.activity.infoItems.get(this.activity.unusedFlag).setValue(title);
            this.activity.infoAdapter.notifyDataSetChanged();
            AppGlobals.currentUser.profile.institution = result.institution;
        }
    }
}
