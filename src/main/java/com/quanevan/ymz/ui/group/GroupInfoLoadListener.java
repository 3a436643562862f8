/*
 * Reacts to a group info message by showing the group's photo and title in GroupMainActivity's
 * header views.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.MessageListener;

class GroupInfoLoadListener implements MessageListener {

    final GroupMainActivity activity;

    GroupInfoLoadListener(GroupMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(int events, Object param) {
        // The message parameter must be an SGroupInfo, otherwise the cast throws.
        SGroupInfo groupInfo = (SGroupInfo) param;
        AppGlobals.imageLoader.displayImage(groupInfo.photoUrl, activity.snapshotView);
        activity.nameView.setText(groupInfo.title);
    }
}
