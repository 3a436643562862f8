/*
 * Turns the lesson picker's activity result into the boolean that the share fragment expects.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;

class LessonSelectResultListener implements ActivityResultHelper.ResultCallback {
    final LessonShareProvider parent;
    final BooleanCallback callback;

    LessonSelectResultListener(LessonShareProvider parent, BooleanCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(int result, Intent data) {
        // -1 is Android's RESULT_OK, so only a confirmed pick asks for a reload. A cancel (0)
        // gives false.
        boolean refresh = (-1 == result);
        callback.accept(refresh);
    }
}
