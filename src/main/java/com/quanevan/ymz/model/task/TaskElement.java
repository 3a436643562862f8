/*
 * Pairs a task element with the id of the assignment it came from. It answers validity, identity
 * and completion questions from its task and answer fields.
 */
package com.quanevan.ymz.model.task;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;

public class TaskElement extends SElement {
    public String assignmentId;

    public TaskElement(SElement task, String assignmentId) {
        super(task);
        this.assignmentId = assignmentId;
    }

    public boolean isValid()
    {
        return  assignmentId!=null && task!=null && task.taskId!=null;
    }

    public boolean isSameTask(TaskElement taskElement)
    {
        // Both sides must be valid first, so comparing with an element that has a null id returns
        // false instead of throwing.
        return isValid() && taskElement.isValid() &&
                assignmentId.equals(taskElement.assignmentId) &&
                task.taskId.equals(taskElement.task.taskId);
    }


    public boolean isDone()
    {
        return answer!=null && answer.taskStatus == eTaskStatus.done;
    }

    public boolean hasSubmittedMedia(){
        // Same test as isDone, plus a non-null answer.mediaId.
        return answer!=null && answer.taskStatus == eTaskStatus.done && answer.mediaId!=null;
    }

}
