package com.quanevan.ymz.ui.club;

import android.view.View;

/**
 * Runs on the main thread to show the checkbox with the loaded setting and then start listening
 * for changes.
 */
class UpdateCheckBoxTask implements Runnable {
    final DoNotNotifyCallback callback;
    final boolean donotdisturb;

    UpdateCheckBoxTask(DoNotNotifyCallback callback, boolean donotdisturb) {
        this.callback = callback;
        this.donotdisturb = donotdisturb;
    }


    @Override
    public void run() {
        callback.checkBox.setVisibility(View.VISIBLE);
        callback.checkBox.setEnabled(true);
        callback.checkBox.setChecked(donotdisturb);
        // The listener is attached after setChecked so loading the value does not write it back to
        // the store.
        callback.checkBox.setOnCheckedChangeListener(new DoNotNotifyChangeListener(this));
    }

}
