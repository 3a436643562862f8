/*
 * Toggles the diary's sleep quality between 2 and -1 (none) and highlights only the good button
 * when 2 is chosen.
 */
package com.ralmevan.projectz;

import android.view.View;

class MoodButtonListener implements View.OnClickListener {
    final DiaryFragment owner;

    MoodButtonListener(DiaryFragment o) {
        owner =o;
    }

    /**
     * A second tap on an already-chosen 2 resets the index to -1 and unhighlights all four
     * buttons; any other starting index switches to 2.
     */
    @Override
    public void onClick(View v) {
        if (owner.sleepQualityIndex == 2) {
            owner.sleepQualityIndex = -1;
            owner.setButtonUnselected(owner.poorButton);
            owner.setButtonUnselected(owner.okButton);
            owner.setButtonUnselected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        } else {
            owner.sleepQualityIndex = 2;
            owner.setButtonUnselected(owner.poorButton);
            owner.setButtonUnselected(owner.okButton);
            owner.setButtonSelected(owner.goodButton);
            owner.setButtonUnselected(owner.greatButton);
        }
    }
}
