/*
 * Dialog button listener that reports eChoice.cancel, whichever button index it receives.
 */
package com.quanevan.ymz.model.bookview.task;

import android.content.DialogInterface;

import com.quanevan.common.cominterface.EChoiceCallback;
import com.quanevan.common.cominterface.eChoice;

class CancelClickListener implements DialogInterface.OnClickListener {

    final TaskItem item;
    final EChoiceCallback callback;

    CancelClickListener(TaskItem item, EChoiceCallback callback) {
        this.item = item;
        this.callback = callback;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.accept(eChoice.cancel);
    }
}
