/*
 * Feeds both thumbs of the time-in-bed bar into the edit view, which snaps each one to 15 minutes,
 * stores it in the draft and updates its label.
 */
package com.quanevan.ymz.ui.diary;

import org.florescu.android.rangeseekbar.RangeSeekBar;

class RangeSeekBarListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
    final DiaryEditView editView;

    RangeSeekBarListener(DiaryEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onRangeSeekBarValuesChanged(final RangeSeekBar<?> bar, final Integer min, final Integer max) {
        editView.showBedTime(min);
        editView.showWakeTime(max);
    }
}
