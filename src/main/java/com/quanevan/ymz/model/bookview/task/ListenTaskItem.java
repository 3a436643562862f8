/*
 * Task item for listen tasks. Submitting sends a simple "done" answer once, and only while the
 * task is not yet done. Loading is the plain lesson fetch from AbstractBookView.
 */
package com.quanevan.ymz.model.bookview.task;

import android.app.Activity;
import android.content.Context;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.model.task.TaskElement;

public class ListenTaskItem extends TaskItem {

    public ListenTaskItem(TaskElement taskElement) {
        super(taskElement);
    }

    /**
     * The open flag is not sent to the server; it only travels into ListenTaskCallback.
     */
    private void submitTask(Activity activity, boolean open) {
        // Skipping tasks that are already done avoids sending a second answer for the same task.
        if (!this.taskElement.isDone()) {
            SAnswer answer = SAnswer.createSimpleDone(this.taskElement.task.taskId);
            super.submitAnswer(activity, answer, this.taskElement.assignmentId, new ListenTaskCallback(this, open));
        }
    }

    @Override
    public void submit(Activity activity) {
        this.submitTask(activity, true);
    }

    @Override
    public void openStory(Context context, boolean answered) { }

    @Override
    public void load(ProgressListener<BookViewItem> callback) {
        super.loadBookAsync(callback);
    }
}
