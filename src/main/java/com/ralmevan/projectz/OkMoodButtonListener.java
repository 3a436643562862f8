/*
 * Toggles the diary's sleep quality between 1 and -1 (none) and highlights only the ok button when
 * 1 is chosen.
 */
package com.ralmevan.projectz;

import android.view.View;

class OkMoodButtonListener implements View.OnClickListener {
    final DiaryFragment owner;

    OkMoodButtonListener(DiaryFragment o) {
        owner =o;
    }

    /**
     * If the index is already 1 the choice is cleared and no button stays highlighted; from -1, 0,
     * 2 or 3 it becomes 1.
     */
    @Override
    public void onClick(View v) {
        if (owner.sleepQualityIndex == 1) {
            owner.sleepQualityIndex = -1;
            owner.setButtonUnselected(owner.poorButton);
            owner.setButtonUnselected(owner.okButton);
            owner.setButtonUnselected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        } else {
            owner.sleepQualityIndex = 1;
            owner.setButtonUnselected(owner.poorButton);
            owner.setButtonSelected(owner.okButton);
            owner.setButtonUnselected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        }
    }
}
