/*
 * Toggles the diary's sleep quality between 0 and -1 (none) and highlights only the poor button
 * when 0 is chosen.
 */
package com.ralmevan.projectz;

import android.view.View;

class PoorMoodButtonListener implements View.OnClickListener {
    final DiaryFragment owner;

    PoorMoodButtonListener(DiaryFragment o) {
        owner =o;
    }

    /**
     * Index 0 is the selected state here, so the check compares against 0 and a repeat tap clears
     * it back to -1.
     */
    @Override
    public void onClick(View v) {
        if (owner.sleepQualityIndex == 0) {
            owner.sleepQualityIndex = -1;
            owner.setButtonUnselected(owner.poorButton);
            owner.setButtonUnselected(owner.okButton);
            owner.setButtonUnselected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        } else {
            owner.sleepQualityIndex = 0;
            owner.setButtonSelected(owner.poorButton);
            owner.setButtonUnselected(owner.okButton);
            owner.setButtonUnselected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        }
    }
}
