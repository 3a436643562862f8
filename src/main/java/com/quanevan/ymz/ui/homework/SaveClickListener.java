/*
 * Sets dirty before calling onSave. The save callbacks read dirty, so a save started here does not
 * close the screen by itself.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    SaveClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dirty = true;
        activity.onSave();
    }
}
