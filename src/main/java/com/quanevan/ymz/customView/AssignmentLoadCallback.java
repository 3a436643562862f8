/*
 * Receives the assignment load response for an AssignmentView and rebuilds that view's task list
 * from it. On failure it shows a toast whose prefix depends on isInstitution. On success it
 * empties dailyTask's four task arrays, replaces the assignments list with the returned
 * assignment, and enables the work button when that assignment is non-null. Either way it then
 * reloads the task items and refreshes the list adapter.
 */
package com.quanevan.ymz.customView;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.AssignmentResponse;

import java.util.ArrayList;

class AssignmentLoadCallback implements ResponseListener<AssignmentResponse> {
    final AssignmentView view;

    AssignmentLoadCallback(AssignmentView view) {
        this.view = view;
    }

    @Override
    public void onResult(AssignmentResponse assignmentResponse, Exception e) {
        // An error and a response flagged unsuccessful both take the failure path, and neither
        // touches dailyTask or assignments.
        if (e != null || !assignmentResponse.isSucess()) {
            // Exception
            String text = "";
            if (this.view.isInstitution) {
                text = "\u4f5c\u4e1a";
            } else {
                text = "\u4efb\u52a1";
            }
            Toast.makeText(this.view.context, text + "\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_LONG).show();
        } else {
            // Success
            this.view.dailyTask.getTasks(eTaskType.listen).getElements().clear();
            this.view.dailyTask.getTasks(eTaskType.read).getElements().clear();
            this.view.dailyTask.getTasks(eTaskType.record).getElements().clear();
            this.view.dailyTask.getTasks(eTaskType.spell).getElements().clear();

            if (this.view.assignments == null) {
                this.view.assignments = new ArrayList<>();
            } else if (this.view.assignments.size() > 0) {
                this.view.assignments.clear();
            }

            this.view.assignments.add(assignmentResponse.assignment);
            if (assignmentResponse.assignment != null) {
                this.view.dailyTask.addAssignment(assignmentResponse.assignment);
                this.view.doWorkButton.setCanClickAble(true);
            }
        }

        //加载完毕后加载数据
        this.view.loadTaskItems(this.view.dailyTask);


        // The adapter is created on the first result and reused afterwards, so later loads only
        // notify it.
        if (this.view.adapter == null) {
            this.view.adapter = this.view.new TaskAdapter(this.view.context, this.view.taskItems);
            this.view.listView.setAdapter(this.view.adapter);
        } else {
            this.view.adapter.notifyDataSetChanged();
        }
    }
}
