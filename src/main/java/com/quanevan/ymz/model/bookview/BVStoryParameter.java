/*
 * Serializable handle that can rebuild a BookViewItem, for example after it has been passed
 * between screens. It holds either a lesson cover or a task element, and the type field records
 * which one. createItem turns the cover into a CoverItem and the task into the matching TaskItem
 * subclass.
 */
package com.quanevan.ymz.model.bookview;

import com.quanevan.ymz.model.bookview.book.CoverItem;
import com.quanevan.ymz.model.bookview.book.LessonCover;
import com.quanevan.ymz.model.bookview.task.TaskItemFactory;
import com.quanevan.ymz.model.task.TaskElement;

import java.io.Serializable;

public class BVStoryParameter implements Serializable {
    /**
     * Set by each constructor, and it decides which of the other two fields createItem reads; the
     * unused one stays null.
     */
    private eBookViewType type;
    private LessonCover lessonCover;
    private TaskElement taskElement;

    public BVStoryParameter(LessonCover lessonCover) {
        this.type = eBookViewType.book;
        this.lessonCover = lessonCover;
    }

    public BVStoryParameter(TaskElement taskElement) {
        this.type = eBookViewType.task;
        this.taskElement = taskElement;
    }

    public BookViewItem createItem() {
        if (this.type == eBookViewType.book) {
            return new CoverItem(this.lessonCover);
        }
        else if (this.type == eBookViewType.task) {
            // The factory picks the TaskItem subclass from the task's type.
            return TaskItemFactory.create(this.taskElement);
        }
        return null;
    }
}
