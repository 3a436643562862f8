/*
 * Updates the time-to-sleep label as the bar moves; only the label changes here, since buildEntry
 * reads the bar's progress directly.
 */
package com.quanevan.ymz.ui.diary;

import android.widget.SeekBar;

class SleepSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final DiaryEditView editView;

    SleepSeekBarListener(final DiaryEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress must stay within 0 to 5 to index the label array.
        editView.showTimeToSleepLabel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
