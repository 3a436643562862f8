/*
 * Handles the server's reply to a submitted task answer. On success it records the answer on the
 * task element, emits a taskAnswered statistics event and reports true. On failure it shows an
 * error dialog through the TaskItem. Every field is kept so AnswerRetryCallback can resubmit the
 * same answer to the same assignment.
 */
package com.quanevan.ymz.model.bookview.task;

import android.content.Context;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.SAnswer;
import com.quanevan.service.social.model.AnserResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

import java.io.IOException;

class AnswerCallback implements ResponseListener<AnserResponse> {

    final TaskItem item;
    final SAnswer answer;
    final BooleanCallback callback;
    final Context context;
    final String assignmentId;

    AnswerCallback(TaskItem item, SAnswer answer, BooleanCallback callback, Context context, String assignmentId) {
        this.item = item;
        this.answer = answer;
        this.callback = callback;
        this.context = context;
        this.assignmentId = assignmentId;
    }

    @Override
    public void onResult(AnserResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            // Storing the answer locally is what lets later isDone and hasSubmittedMedia checks on
            // this element see the submission without a refetch.
            this.item.taskElement.answer = this.answer;
            AppGlobals.globalVars.statistics.dispatch(Events.taskAnswered, this.item.taskElement);
            this.callback.accept(true);
        }
        else {
            // Only a thrown IOException is treated as retryable; a server-side rejection or any
            // other exception gets a single acknowledge button instead.
            boolean retry = e != null && e instanceof IOException;
            String message = response != null ? response.message : "";
            this.item.showSubmitError(this.context, retry, message, new AnswerRetryCallback(this));
        }
    }
}
