/*
 * Completion listener handed to the read task's answer submission.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.cominterface.BooleanCallback;

class ReadTaskCallback implements BooleanCallback {

    final ReadTaskItem item;

    ReadTaskCallback(ReadTaskItem item) {
        this.item = item;
    }

    @Override
    public void accept(boolean b) {

    }
}
