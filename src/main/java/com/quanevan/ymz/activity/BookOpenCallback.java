/*
 * Receives the story audio once a recording is opened, and sets up the record screen from it.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.common.download.ProgressListener;
import com.quanevan.ymz.model.bookview.book.StoryAudio;

class BookOpenCallback implements ProgressListener<StoryAudio> {
    final UserRecordActivity activity;

    BookOpenCallback(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long current, long total) {
    }

    @Override
    public void onComplete(boolean success, StoryAudio storyAudio) {
        if (success) {
            // The pager is set up first, then the audio player is built from the loaded
            // StoryAudio.
            activity.initPager();
            activity.initAudioPlayer(storyAudio);
        } else {
            // On failure the user sees a toast saying the recording could not be opened, and the
            // screen is closed.
            Toast.makeText(activity, "打开录音失败，请稍后再试", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
