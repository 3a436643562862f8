/*
 * Turns the book picker's activity result into the boolean that the share fragment expects.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;

class BookSelectResultListener implements ActivityResultHelper.ResultCallback {
    final BookShareProvider parent;
    final BooleanCallback callback;

    BookSelectResultListener(BookShareProvider parent, BooleanCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onResult(int result, Intent data) {
        // -1 is Android's RESULT_OK, so only a confirmed pick gives true. A cancelled pick (0) or
        // any other code gives false and skips the reload.
        boolean refresh = (-1 == result);
        callback.accept(refresh);
    }
}
