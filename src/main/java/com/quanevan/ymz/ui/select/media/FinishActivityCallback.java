/*
 * Closes the given SelectLessonActivity when a selection reports true. On false the activity stays
 * open so the user can pick again.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

class FinishActivityCallback implements BooleanCallback {
    final SelectLessonActivity activity;

    FinishActivityCallback(SelectLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(boolean r) {
        if (r) {
            activity.finish();
        }
    }
}
