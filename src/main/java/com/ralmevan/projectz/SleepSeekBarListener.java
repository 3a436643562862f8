/*
 * Forwards the fell-asleep slider's value to the diary fragment so its text matches the slider
 * position.
 */
package com.ralmevan.projectz;

import android.widget.SeekBar;

class SleepSeekBarListener implements SeekBar.OnSeekBarChangeListener
{

    final DiaryFragment owner;

    SleepSeekBarListener(DiaryFragment o) {
        owner =o;
    }

    /**
     * fromUser is ignored, so changes set from code also refresh the text.
     */
    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progressValue, final boolean fromUser)
    {
        owner.updateFellAsleepText(progressValue);
    }

    /**
     * Touch start and stop need no handling; only value changes matter.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar)
    {
    }

}
