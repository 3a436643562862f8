/*
 * Opens the assignment-records screen for the page's group when clicked. Through
 * AssignmentRecordsResultListener, it reloads the page's list when that screen reports back.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.activity.AssignmentRecordsActivity;

class AssignmentRecordsClickListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    AssignmentRecordsClickListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v) {
        // 跳转至AssignmentRecordsActivity, 查看布置记录
        Intent intent = new Intent(fragment.getContext(), AssignmentRecordsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // The records screen learns which group to show from the "groupId" extra.
        intent.putExtra("groupId", fragment.groupInfo.id);
        fragment.listener.startWithCallback(intent, new AssignmentRecordsResultListener(this));
    }
}
