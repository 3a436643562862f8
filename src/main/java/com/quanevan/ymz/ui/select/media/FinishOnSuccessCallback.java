/*
 * Wraps a caller's callback for SelectBookActivity. On true it finishes the book activity first,
 * and then it forwards the same value, true or false, to the wrapped callback.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

class FinishOnSuccessCallback implements BooleanCallback {
    final SelectBookActivity activity;
    final BooleanCallback callback;
FinishOnSuccessCallback(SelectBookActivity activity,
                        BooleanCallback callback) {
    this.activity = activity;
    this.callback = callback;
}

@Override
public void accept(boolean r) {
    if (r) {
        activity.finish();
    }
    callback.accept(r);
}
}
