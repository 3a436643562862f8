/*
 * Chooses the TaskItem subclass for a task element from its task type.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.ymz.model.task.TaskElement;

public class TaskItemFactory {

    public static TaskItem create(TaskElement taskElement) {
        // A null task type throws NullPointerException, since Java switches on an enum cannot take
        // null.
        switch (taskElement.task.taskType) {
            case listen:
                return new ListenTaskItem(taskElement);
            case read:
                return new ReadTaskItem(taskElement);
            case record:
                return new RecordTaskItem(taskElement);
        }
        // Any type other than listen, read or record is handled as a read task.
        return new ReadTaskItem(taskElement);
    }
}
