/*
 * After a successful save, reapplies the saved entry with the editing flag inverted, which moves
 * the screen from the editor to the display; a failed save leaves the editor open.
 */
package com.quanevan.ymz.ui.diary;

import com.quanevan.common.cominterface.BooleanCallback;

class SaveResultListener implements BooleanCallback {
    final ActionClickListener actionListener;

    SaveResultListener(final ActionClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void accept(final boolean success) {
        if (success)
            actionListener.activity.applyEntry(actionListener.activity.entry, actionListener.activity.date, !actionListener.activity.editing);
    }
}
