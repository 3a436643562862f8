/*
 * Reacts to page changes on the record screen's pager. Scroll events are only logged. A selected
 * page is either marked in the running recording or played by the audio player, unless the
 * activity has set ignorePageChange.
 */
package com.quanevan.ymz.activity;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * 播放界面：监听图片的改变
 * activity:UserRecordActivity
 */
class RecordPageChangeListener implements ViewPager.OnPageChangeListener {

    final UserRecordActivity activity;

    RecordPageChangeListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.v("setOnPageChangeListener", String.format("%d",state));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.v("onPageScrolled", String.format("%d, %f, %d",
                position, positionOffset, positionOffsetPixels));
    }

    @Override
    public void onPageSelected(int position) {

        // While the flag is set, a page selection changes neither the recording nor playback.
        if (!activity.ignorePageChange) {
            Log.v(activity.logTag, String.format("onPageSelected : %d", position));
            // Recording takes precedence: while recording, the page is marked and not played.
            if (activity.recordAudio != null && activity.recordAudio.isRecording()) {
                activity.recordAudio.markPage(position);
            } else if (activity.audioPlayer != null) {
                activity.audioPlayer.playAtIndex(position);
            }
        }
    }
}
