/*
 * Holds task elements of one kind in an ordered list and keeps a summary status for them. Each
 * insertion goes through addElement. It first moves the status according to the new element's
 * answer, then inserts the element ahead of the first one whose task type ordinal is equal or
 * higher. updateAnswer later replaces an element's answer in place, matching by assignment id and
 * task id.
 */
package com.quanevan.ymz.model.task;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskStatus;
import com.quanevan.service.social.model.SAssignment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskArray implements Serializable {
    public    String                    title;
    /**
     * Starts at notask, so the first addElement call sets the status from that element alone.
     */
    public    eTaskStatus               status = eTaskStatus.notask;
    private   ArrayList<TaskElement>    elements = new ArrayList<>();

    public TaskArray() {
    }

    /**
     * Title and status are copied before the elements are added, so addElement starts its
     * transitions from the assignment's status rather than notask.
     */
    public TaskArray(SAssignment newAssignment) {
        this.title = newAssignment.title;
        this.status = newAssignment.taskStatus;
        addAll(newAssignment.elements, newAssignment.assignmentId);
    }

    /**
     * Returns the backing list itself; anything added through it skips addElement's ordering and
     * status update.
     */
    public List<TaskElement> getElements()
    {
        return elements;
    }

    public void add(SElement task, String assignmentId) {
        addElement(new TaskElement(task, assignmentId));
    }

    public void addElement(TaskElement task) {
        // notask takes the first answer's status, or no_start if there is no answer. no_start
        // becomes doing once an answered element is not no_start. done becomes doing when an
        // element is unanswered or not done. Any other status, doing included, stays as it is.
        // Example: a done element followed by an unanswered one gives done, then doing.
        switch (status)
        {
            case notask:
                if(task.answer!=null)
                    status = task.answer.taskStatus;
                else
                    status = eTaskStatus.no_start;
                break;
            case no_start:
                if(task.answer!=null && task.answer.taskStatus != eTaskStatus.no_start)
                    status = eTaskStatus.doing;
                break;
            case done:
                if(task.answer==null || task.answer.taskStatus != eTaskStatus.done)
                    status = eTaskStatus.doing;
                break;
        }

        // keep elements ordered by the taskType enum order
        int idx = 0;
        // Stops at the first element whose ordinal is at least the new one's, so a new element
        // goes before existing ones of the same type. Example: ordinals 0,1,1,3 plus a new 1 give
        // 0,1(new),1,1,3. An empty list gives index 0.
        for (SElement aTaskElement : elements)
        {
            if (aTaskElement.task.taskType.ordinal() >= task.task.taskType.ordinal()) {
                break;
            } else {
                idx++;
            }
        }

        elements.add(idx, task);
    }

    public void addAll(List<SElement> tasks, String assignmentId) {
        for (SElement task :tasks)
        {
            addElement(new TaskElement(task,assignmentId));
        }
    }

    public void clear() {
        elements.clear();
    }

    public void updateAnswer(TaskElement taskElement) {
        for(TaskElement ele : elements)
        {
            // Only the first element with the same assignment id and task id receives the answer;
            // with no match nothing changes, and the array's status is left as it is. An element
            // with a null assignmentId or taskId makes this call throw NullPointerException.
            if(ele.assignmentId.equals(taskElement.assignmentId) && (ele.task.taskId.equals(taskElement.task.taskId)))
            {
                ele.answer = taskElement.answer;
                break;
            }
        }
    }

    public int size()
    {
        return elements.size();
    }
}
