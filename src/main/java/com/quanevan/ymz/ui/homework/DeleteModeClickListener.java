/*
 * Switches the setting screen's adapter between edit mode and normal mode and changes the delete
 * button's background to match. It does nothing while adapter is null.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.R;

class DeleteModeClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    DeleteModeClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter != null) {
            activity.adapter.toggleEditMode();
            // The mode is read after toggling. Edit mode shows the cancel image; otherwise the
            // image depends on isInstructor.
            if (activity.adapter.editMode) {
                activity.deleteButton.setBackgroundResource(R.drawable.ls_cancel_delete_btn);
            } else {
                activity.deleteButton.setBackgroundResource(activity.isInstructor ? R.drawable.ls_delete_work : R.drawable.ls_delete_task_btn);
            }
        }
    }
}
