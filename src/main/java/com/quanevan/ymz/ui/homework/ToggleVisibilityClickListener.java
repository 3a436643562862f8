/*
 * Leaves delete mode, then toggles the menu layout: VISIBLE becomes GONE, and any other state,
 * INVISIBLE included, becomes VISIBLE.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final WorkcellSettingActivity activity;

    ToggleVisibilityClickListener(WorkcellSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetDeleteMode();
        if (activity.menuLayout.getVisibility() != View.VISIBLE) {
            activity.menuLayout.setVisibility(View.VISIBLE);
        } else {
            activity.menuLayout.setVisibility(View.GONE);
        }
    }
}
