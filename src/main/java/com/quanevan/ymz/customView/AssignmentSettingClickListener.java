/*
 * Click handler that forwards any click, whatever view it came from, to
 * AssignmentView.openWorkcellSetting.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class AssignmentSettingClickListener implements View.OnClickListener {
    final AssignmentView view;

    AssignmentSettingClickListener(AssignmentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.openWorkcellSetting();
    }
}
