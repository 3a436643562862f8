/*
 * Forwards each message to AssignmentView.updateTaskElement and ignores the type. A non-null
 * payload that is not a TaskElement makes the cast throw.
 */
package com.quanevan.ymz.customView;

import com.quanevan.ymz.model.MessageListener;
import com.quanevan.ymz.model.task.TaskElement;

class AssignmentTaskListener implements MessageListener {
    final AssignmentView view;

    AssignmentTaskListener(AssignmentView view) {
        this.view = view;
    }

    @Override
    public void onMessage(int type, Object obj) {
        this.view.updateTaskElement((TaskElement) obj);
    }
}
