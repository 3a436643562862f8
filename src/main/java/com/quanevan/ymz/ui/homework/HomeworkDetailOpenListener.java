/*
 * Opens the detail screen for one task tab of the panel's daily tasks. The tab index fixed at
 * construction picks the task type. The matching TaskArray and the current user go into the
 * intent, and the panel starts GroupHomeworkDetailActivity.
 */
package com.quanevan.ymz.ui.homework;

import android.content.Intent;

import com.quanevan.service.media.model.eTaskType;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.task.TaskArray;
import com.quanevan.ymz.ui.adapter.cell.DailyWorkCell;
import com.quanevan.ymz.ui.group.homework.GroupHomeworkDetailActivity;

class HomeworkDetailOpenListener implements DailyWorkCell.DetailClickListener {
    final HomeworkPanel owner;
    final int tabIndex;

    HomeworkDetailOpenListener(HomeworkPanel owner, int tabIndex) {
        this.owner = owner;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onDetailClick() {
        TaskArray array;
        switch (tabIndex) {
            // Any index other than 0 to 3 leaves array unset, so the method returns without
            // opening a screen.
            default:
                return;

            case 0:
                // Tab 0 maps to listen tasks, 1 to read, 2 to record and 3 to spell.
                array = owner.dailyTask.getTasks(eTaskType.listen);
                break;

            case 1:
                array = owner.dailyTask.getTasks(eTaskType.read);
                break;

            case 2:
                array = owner.dailyTask.getTasks(eTaskType.record);
                break;

            case 3:
                array = owner.dailyTask.getTasks(eTaskType.spell);
                break;
        }

        Intent intent = new Intent(owner.getActivity(), GroupHomeworkDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra(GroupHomeworkDetailActivity.TASK_ARRAY_KEY, array);
        intent.putExtra(GroupHomeworkDetailActivity.USER_KEY, AppGlobals.currentUser.profile.toSUser());
        owner.startActivity(intent);
    }
}
