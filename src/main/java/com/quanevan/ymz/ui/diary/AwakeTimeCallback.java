/*
 * Receives the awake time picked in the dialog, in seconds, stores it in the edit view's draft and
 * refreshes the awake label from the stored value.
 */
package com.quanevan.ymz.ui.diary;

import com.quanevan.common.cominterface.IntCallback;

class AwakeTimeCallback implements IntCallback {
    final AwakeTimeClickListener clickListener;

    AwakeTimeCallback(final AwakeTimeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void accept(int awakeTime) {
        clickListener.editView.draft.awakenings = awakeTime;
        clickListener.editView.showAwakeDuration(clickListener.editView.draft.awakenings);
    }
}
