/*
 * Opens GroupHomeworkDetailActivity for one task type picked by a fixed tab index. It passes that
 * type's TaskArray and the current user's profile, converted with toSUser, as extras.
 */
package com.quanevan.ymz.customView;

import android.content.Intent;
import android.view.View;

import com.quanevan.service.media.model.eTaskType;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.ui.group.homework.GroupHomeworkDetailActivity;

class TaskTypeClickListener implements View.OnClickListener {
    final int tabIndex;
    final AssignmentView.TaskAdapter adapter;

    TaskTypeClickListener(AssignmentView.TaskAdapter adapter, int tabIndex) {
        this.adapter = adapter;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onClick(View v) {
        //按索引取对应类型的任务
        TaskArray taskArray = null;
        // Index 0 maps to listen, 1 to read, 2 to record and 3 to spell, the same four types
        // AssignmentLoadCallback clears. Any other index returns without starting anything.
        switch (this.tabIndex) {
            case 0:
                taskArray = this.adapter.assignmentView.dailyTask.getTasks(eTaskType.listen);
                break;
            case 1:
                taskArray = this.adapter.assignmentView.dailyTask.getTasks(eTaskType.read);
                break;
            case 2:
                taskArray = this.adapter.assignmentView.dailyTask.getTasks(eTaskType.record);
                break;
            case 3:
                taskArray = this.adapter.assignmentView.dailyTask.getTasks(eTaskType.spell);
                break;
            default:
                return;
        }

        // The adapter's context starts the activity, so that context is what the tab was built
        // with.
        Intent showSentenceIntent = new Intent(this.adapter.context, GroupHomeworkDetailActivity.class);
        showSentenceIntent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        showSentenceIntent.putExtra(GroupHomeworkDetailActivity.TASK_ARRAY_KEY, taskArray);
        // AppGlobals.currentUser and its profile are dereferenced at click time, so both must be
        // set when the tab is tapped.
        showSentenceIntent.putExtra(GroupHomeworkDetailActivity.USER_KEY, AppGlobals.currentUser.profile.toSUser());
        this.adapter.context.startActivity(showSentenceIntent);
    }
}
