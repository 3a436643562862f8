/*
 * Opens the homework-assigning screen for the page's group when clicked. Through
 * AssignHomeworkResultListener, it reloads the page's list when that screen reports back.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.homework.AssignHomeworkActivity;

class AssignHomeworkClickListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    AssignHomeworkClickListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v) {
        // 跳转至AssignHomeworkActivity, 进行布置
        Intent intent = new Intent(fragment.getContext(), AssignHomeworkActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The assigning screen learns which group to assign to from the "groupId" extra.
        intent.putExtra("groupId", fragment.groupInfo.id);
        fragment.listener.startWithCallback(intent, new AssignHomeworkResultListener(this));
    }

}
