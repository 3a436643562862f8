/*
 * Handles a tap on a group in the class list. Depending on which id the class activity holds, it
 * either calls onSelect or opens the share dialog for that group.
 */
package com.quanevan.ymz.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quanevan.service.social.model.SGroupInfo;

// Item click listener class for group selection
class GroupItemClickListener implements AdapterView.OnItemClickListener {
    GroupItemClickListener(ClassActivity activity) {
        this.activity = activity;
    }
    final ClassActivity activity;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the size of items are ignored.
        if (position < activity.classView.items.size()) {
            SGroupInfo groupInfo = (SGroupInfo) activity.classView.items.get(position);

            // workcellId is checked first: when both ids are set, onSelect runs and no share
            // dialog opens; when neither is set, nothing happens.
            if (activity.workcellId != null) {
                activity.onSelect(groupInfo);
            } else if (activity.mediaId != null) {
                activity.showShareDialog(groupInfo);
            }
        }
    }
}
