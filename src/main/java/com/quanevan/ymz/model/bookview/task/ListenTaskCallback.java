/*
 * Completion listener handed to the listen task's answer submission; it keeps the item and the
 * open flag it was created with.
 */
package com.quanevan.ymz.model.bookview.task;

import com.quanevan.common.cominterface.BooleanCallback;

class ListenTaskCallback implements BooleanCallback {

    final ListenTaskItem item;
    final boolean success;

    ListenTaskCallback(ListenTaskItem item, boolean success) {
        this.item = item;
        this.success = success;
    }

    @Override
    public void accept(boolean b) {
        if (success) {

        }
    }
}
