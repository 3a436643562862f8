/*
 * Receives SelectLessonActivity's result in the story-share flow. On RESULT_OK it marks the book
 * activity RESULT_OK too, with no data, and reports true to the callback; any other result is
 * dropped without calling the callback, so nothing is finished.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;

class ShareLessonActivityCallback implements ActivityResultHelper.ResultCallback {
    final SelectLessonShareToGroup group;
    final BooleanCallback callback;

    ShareLessonActivityCallback(SelectLessonShareToGroup group,
                                BooleanCallback callback) {
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onResult(int r, Intent data) {
        if (r == Activity.RESULT_OK) {
            group.activity.getActivity().setResult(Activity.RESULT_OK);
            callback.accept(true);
        }
    }
}
