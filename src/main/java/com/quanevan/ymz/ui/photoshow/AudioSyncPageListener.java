/*
 * Restarts audio at the page the user swiped to, then starts the top bar's hide countdown.
 */
package com.quanevan.ymz.ui.photoshow;

class AudioSyncPageListener implements PhotoPager.PageSelectListener {
    final YMZPhotoShowActivity activity;

    AudioSyncPageListener(YMZPhotoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int index, boolean programmatic) {
        // Page changes made by PhotoPager.selectPage during playback are skipped, so audio that
        // drives the pager does not restart itself.
        if (!programmatic) {
            if (this.activity.audioPlayer != null) {
                this.activity.audioPlayer.playAtIndex(index);
            }
            this.activity.autoHider.scheduleHide();
        }
    }
}
