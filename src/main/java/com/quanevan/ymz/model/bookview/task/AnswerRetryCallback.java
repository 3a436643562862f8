/*
 * Turns the user's choice in the submit-error dialog into a resubmission or a final failure.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.cominterface.EChoiceCallback;
import com.quanevan.common.cominterface.eChoice;

class AnswerRetryCallback implements EChoiceCallback {

    final AnswerCallback parent;

    AnswerRetryCallback(AnswerCallback parent) {
        this.parent = parent;
    }

    @Override
    public void accept(eChoice echoice) {
        if (echoice == eChoice.retry) {
            // A retry builds a fresh AnswerCallback, so failures can repeat the dialog until the
            // answer succeeds or the user gives up.
            parent.item.submitAnswer(parent.context, this.parent.answer, this.parent.assignmentId, this.parent.callback);
        }
        else {
            // Both cancel and ok land here, ending the submission with false.
            this.parent.callback.accept(false);
        }
    }
}
