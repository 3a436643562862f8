/*
 * Forwards TaskElement messages to the panel's onTaskAnswered; the message code is ignored, and
 * other or null arguments are dropped.
 */
package com.quanevan.ymz.ui.homework;

import com.quanevan.ymz.model.MessageListener;
import com.quanevan.ymz.model.task.TaskElement;

class TaskElementChangeListener implements MessageListener {
    final HomeworkPanel owner;

    TaskElementChangeListener(HomeworkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(int what, Object args) {
        if (args instanceof TaskElement) {
            owner.onTaskAnswered((TaskElement) args);
        }
    }
}
