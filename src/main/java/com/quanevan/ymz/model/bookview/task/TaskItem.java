/*
 * Base for task entries built on a lesson view. It ties a TaskElement to its lesson and its
 * snapshot image and handles answer submission. On failure it shows a dialog with retry and cancel
 * buttons for network errors, or a single OK button that shows the server message. Snapshot state
 * starts from the local cache and is filled in by preloadSnapshot through
 * SnapshotDownloadCallback.
 */
package com.quanevan.ymz.model.bookview.task;

import android.app.AlertDialog;
import android.content.Context;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.cominterface.EChoiceCallback;
import com.quanevan.common.download.DownloadManager;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.bookview.AbstractBookView;
import com.quanevan.ymz.model.bookview.BVStoryParameter;
import com.quanevan.ymz.model.task.TaskElement;

public abstract class TaskItem extends AbstractBookView {

    protected TaskElement taskElement;
    /**
     * Null means the snapshot is not stored locally yet; TaskCategories preloads and readiness
     * checks rely on that.
     */
    protected String snapshotPath;

    public TaskItem(TaskElement taskElement) {
        super(taskElement.task.lessonId);
        this.taskElement = taskElement;
        // Takes the path of a previously cached snapshot; this may be null when nothing is cached.
        this.snapshotPath = AppGlobals.accountStore.getLocalPath(this.taskElement.task.snapShotUrl);
    }

    /**
     * The same arguments are captured in AnswerCallback so a retry can resend exactly this
     * submission.
     */
    public void submitAnswer(Context context, SAnswer answer, String assignmentId, BooleanCallback callback) {
        CommonServiceApi.socialMessage.submitAnswer(answer, assignmentId, new AnswerCallback(this, answer, callback, context, assignmentId));
    }

    public void showSubmitError(Context context, boolean retry, String message, EChoiceCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("提交作业失败");
        // The retry and cancel buttons and the single OK button all feed the same EChoiceCallback,
        // which decides whether to resubmit.
        if (retry) {
            builder.setMessage("")
                    .setPositiveButton("", new RetryClickListener(this, callback))
                    .setNegativeButton("", new CancelClickListener(this, callback));
        }
        else {
            builder.setMessage(message).setNegativeButton("", new OkClickListener(this, callback));
        }
        builder.create().show();
    }

    @Override
    public String getSnapshotPath() {
        return this.snapshotPath;
    }

    public void preloadSnapshot(DownloadManager manager) {
        // Snapshot fetches share the given manager so TaskCategories can wait on all of them
        // together.
        AppGlobals.accountStore.fetchWithDownloader(manager, this.taskElement.task.snapShotUrl, new SnapshotDownloadCallback(this));
    }

    public void setAnswer(TaskElement taskElement) {
        // Only the answer is copied; the element held by this item stays the same object.
        this.taskElement.answer = taskElement.answer;
    }

    public boolean matchesElement(TaskElement element) {
        // A null element never matches.
        return element != null ? this.taskElement.isSameTask(element) : false;
    }

    @Override
    public BVStoryParameter getParameter() {
        return new BVStoryParameter(this.taskElement);
    }

    @Override
    public String getAnswerUrl() {
        // isRecordable already guarantees a non-null book, so the dereference here cannot hit
        // null.
        return isRecordable() ? book.getVideoPath() : null;
    }
}
