/*
 * Runs when the share confirmation's positive button is pressed. It asks the media service to
 * transfer the activity's mediaId to the chosen friend, and ShareResultCallback reports the
 * outcome with a toast.
 */
package com.quanevan.ymz.ui.select.user;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.customView.ConfirmDialog;

class FriendShareConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    final SUser user;
    final SelectMyFriendActivity activity;

    FriendShareConfirmListener(SelectMyFriendActivity activity, SUser user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        CommonServiceApi.mediaService.transferMedia(activity.mediaId, user.userId, new ShareResultCallback(this));
    }
}
