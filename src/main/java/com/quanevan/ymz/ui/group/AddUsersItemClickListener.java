/*
 * Toggles a grid entry's selection. It flips showAddButton on the item at the clicked position,
 * adds or removes the user at that same position in allUsers in selectedUsers, then redraws the
 * grid, so items and allUsers must stay aligned by index.
 */
package com.quanevan.ymz.ui.group;

import android.view.View;
import android.widget.AdapterView;

import com.quanevan.ymz.adapter.GroupClassAdapter;

class AddUsersItemClickListener implements AdapterView.OnItemClickListener {
    private final AddUsersActivity activity;

    AddUsersItemClickListener(AddUsersActivity addUsersActivity) {
        activity = addUsersActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GroupClassAdapter.GroupItem item = activity.items.get(position);
        if (item.showAddButton) {
            item.showAddButton = false;
            activity.selectedUsers.remove(activity.allUsers.get(position));
        } else {
            item.showAddButton = true;
            activity.selectedUsers.add(activity.allUsers.get(position));
        }
        activity.adapter.notifyDataSetChanged();
    }
}
