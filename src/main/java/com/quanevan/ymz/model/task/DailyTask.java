/*
 * Groups a day's task elements into four TaskArray buckets, one for each task type the switch
 * statements handle. addAssignment walks an assignment's elements and passes each one, tagged with
 * the assignment id, to its bucket's add, which updates that bucket's status and order. getTasks
 * returns the bucket for a type and getTaskCount adds up the bucket sizes.
 */
package com.quanevan.ymz.model.task;

import com.quanevan.service.media.model.SElement;
import com.quanevan.service.media.model.eTaskType;
import com.quanevan.service.social.model.SAssignment;

import java.io.Serializable;

public class DailyTask implements Serializable{
    public TaskArray          listenTasks = new TaskArray();
    public TaskArray          readTasks = new TaskArray();
    public TaskArray          recordTasks = new TaskArray();
    public TaskArray          spellTasks = new TaskArray();

    public DailyTask() {
    }
    /**
     * Sum of the four bucket sizes; for example 2 listen, 0 read, 1 record and 3 spell tasks give
     * 6.
     */
    public int getTaskCount()
    {
        return listenTasks.size()+readTasks.size()+recordTasks.size()+spellTasks.size();
    }

    /**
     * Returns the live bucket, not a copy; a type without a case here yields null.
     */
    public TaskArray getTasks(eTaskType taskType)
    {
        TaskArray tasks = null;
        switch (taskType)
        {
            case listen:
                tasks = listenTasks;
                break;
            case read:
                tasks = readTasks;
                break;
            case record:
                tasks = recordTasks;
                break;
            case spell:
                tasks = spellTasks;
                break;
        }
        return tasks;
    }

    /*
     * 都必须按照 SElement 里面 taskType 枚举元素的顺序 作为 task 排列顺序.
     */
    public void addAssignment(SAssignment newAssignment)
    {
        String assignmentId = newAssignment.assignmentId;
        for(SElement task : newAssignment.elements)
        {
            // Elements whose type has no bucket fall through to default and are dropped, so
            // getTaskCount counts only the four routed types.
            switch (task.task.taskType) {
                case listen:
                    listenTasks.add(task, assignmentId);
                    break;
                case read:
                    readTasks.add(task, assignmentId);
                    break;
                case record:
                    recordTasks.add(task, assignmentId);
                    break;
                case spell:
                    spellTasks.add(task, assignmentId);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the element lists are emptied; each bucket's title and status keep their last values.
     */
    public void clear() {
        listenTasks.clear();
        readTasks.clear();
        recordTasks.clear();
        spellTasks.clear();
    }
}
