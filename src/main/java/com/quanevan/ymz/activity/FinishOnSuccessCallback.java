/*
 * Boolean callback that finishes MainActivity when the reported operation succeeded and leaves the
 * activity open on failure.
 */
package com.quanevan.ymz.activity;

import com.quanevan.common.cominterface.BooleanCallback;

class FinishOnSuccessCallback implements BooleanCallback {
    final MainActivity activity;

    FinishOnSuccessCallback(MainActivity parent) {
        this.activity = parent;
    }

    @Override
    public void accept(boolean success) {
        if (success)
            activity.finish();
    }
}
