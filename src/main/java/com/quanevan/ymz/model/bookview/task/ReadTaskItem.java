/*
 * Task item for read tasks. Submitting sends a simple "done" answer for tasks that are not yet
 * done. Opening shares the lesson only before the task has been answered, and loading is the plain
 * lesson fetch.
 */
package com.quanevan.ymz.model.bookview.task;

import android.app.Activity;
import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.task.TaskElement;
import com.quanevan.ymz.tools.ShareHelper;

public class ReadTaskItem extends TaskItem {

    public ReadTaskItem(TaskElement taskElement) {
        super(taskElement);
    }

    @Override
    public void submit(Activity activity) {
        if (!this.taskElement.isDone()) {
            SAnswer answer = SAnswer.createSimpleDone(this.taskElement.task.taskId);
            super.submitAnswer(activity, answer, this.taskElement.assignmentId, new ReadTaskCallback(this));
        }
    }

    @Override
    public void openStory(Context context, boolean answered) {
        if (!answered) {
            // Passes the book as-is, so it may be null if the item has not been loaded;
            // ShareHelper receives whatever is present.
            ShareHelper.shareLesson(context, this.book, false);
        }
    }

    /**
     * Loading needs only the lesson; there is no extra media to fetch for this task type.
     */
    @Override
    public void load(ProgressListener<BookViewItem> callback) {
        super.loadBookAsync(callback);
    }

    @Override
    public BVStoryParameter getParameter() {
        return new BVStoryParameter(super.taskElement);
    }
}
