/*
 * Writes each user toggle of the do-not-disturb checkbox back through
 * GroupMemberActivity.setDoNotDisturb. It is attached only after the loaded value is applied, so
 * that initial setChecked is not written back.
 */
package com.quanevan.ymz.ui.club;

import android.widget.CompoundButton;

class DoNotNotifyChangeListener implements CompoundButton.OnCheckedChangeListener {
    final UpdateCheckBoxTask task;

    DoNotNotifyChangeListener(UpdateCheckBoxTask task) {
        this.task = task;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean donotdisturb) {

        task.callback.panel.activity.setDoNotDisturb(donotdisturb);
    }

}
