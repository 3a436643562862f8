/*
 * Opens the awake-time picker preset from the draft's current awake seconds and hands the user's
 * choice to AwakeTimeCallback.
 */
package com.quanevan.ymz.ui.diary;

import android.view.View;

class AwakeTimeClickListener implements View.OnClickListener {
    final DiaryEditView editView;

    AwakeTimeClickListener(final DiaryEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        editView.pickAwakeTime("睡眠过程中醒了", editView.draft.awakenings, new AwakeTimeCallback(this));
    }
}
