/*
 * Forwards a tap on the group photo to the info screen's photo picker, which starts the crop,
 * resize and upload flow.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;

class ChangePhotoClickListener implements View.OnClickListener {
    final GroupInfoActivity activity;

    ChangePhotoClickListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity ;
    }

    @Override
    public void onClick(View v) {
        activity.pickPhoto();
    }
}
