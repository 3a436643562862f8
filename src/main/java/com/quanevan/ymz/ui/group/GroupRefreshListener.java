/*
 * Refreshes GroupMainActivity whenever a message arrives, whatever its event code or parameter.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.ymz.model.MessageListener;

class GroupRefreshListener implements MessageListener {

    final GroupMainActivity activity;

    GroupRefreshListener(GroupMainActivity groupMainActivity) {
        this.activity = groupMainActivity;
    }

    @Override
    public void onMessage(int events, Object param) {
        activity.refresh();
    }
}
