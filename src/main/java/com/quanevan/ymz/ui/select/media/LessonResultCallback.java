/*
 * Receives SelectLessonActivity's result in the homework book flow. On RESULT_OK it copies code
 * and data onto the book activity, and in every case it tells the original callback whether the
 * result was RESULT_OK.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class LessonResultCallback implements ActivityResultHelper.ResultCallback {
    final OpenLessonCallback parent;

    LessonResultCallback(OpenLessonCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int r, Intent data) {
        if (r == Activity.RESULT_OK) {
            parent.parent.homework.activity.getActivity().setResult(r, data);
        }
        parent.parent.callback.accept(r == Activity.RESULT_OK);
    }
}
