/*
 * Copies a changed group's photo and title onto every loaded item with the same id, then refreshes
 * the grid.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.model.MessageListener;

/**
 * 群组资料更新
 */
class GroupUpdateListener implements MessageListener {
    final GroupListFragment fragment;

    GroupUpdateListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(int nMsg, Object value) {
        // The message value must be an SGroupInfo; other fields of the loaded items are left
        // untouched.
        SGroupInfo updatedGroup = (SGroupInfo) value;
        for (SGroupInfo group : fragment.gridLoader.getItems()) {
            if (group.id.equals(updatedGroup.id)) {
                group.photoUrl = updatedGroup.photoUrl;
                group.title = updatedGroup.title;
            }
        }
        fragment.gridLoader.notifyDataChanged();
    }
}
