/*
 * Drops a removed group from the loaded grid items by matching id, then refreshes the grid.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.model.MessageListener;

/**
 * 群组被解散
 */
class GroupRemoveListener implements MessageListener {
    final GroupListFragment fragment;

    GroupRemoveListener(GroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(int nMsg, Object value) {
        SGroupInfo removedGroup = (SGroupInfo) value;
        for (SGroupInfo group : fragment.gridLoader.getItems()) {
            if (group.id.equals(removedGroup.id)) {
                // Only the first match is removed, and the loop breaks right after, so the list is
                // not changed further while it is being iterated.
                fragment.gridLoader.getItems().remove(group);
                break;
            }
        }
        fragment.gridLoader.notifyDataChanged();
    }
}
