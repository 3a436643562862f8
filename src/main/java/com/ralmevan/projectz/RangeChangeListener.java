/*
 * Copies the two thumb values of the bed and wake range bar into the diary's from and to time
 * labels.
 */
package com.ralmevan.projectz;

import org.florescu.android.rangeseekbar.RangeSeekBar;

// BedTime/Wake time range changed
class RangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {

    final DiaryFragment owner;

    RangeChangeListener(DiaryFragment o) {
        owner = o;
    }

    /**
     * Both labels are refreshed on every change, since either thumb may have moved.
     */
    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        owner.updateFromTimeLabel(minValue);
        owner.updateToTimeLabel(maxValue);
    }
}
