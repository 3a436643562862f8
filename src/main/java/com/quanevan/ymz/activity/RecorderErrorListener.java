/*
 * Error listener installed on VoiceRecorder's MediaRecorder; its onError does nothing, so a
 * reported error leaves the recording state unchanged.
 */
package com.quanevan.ymz.activity;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener{
    final VoiceRecorder recorderHolder;

    RecorderErrorListener(VoiceRecorder recorderHolder){
        this.recorderHolder =recorderHolder;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
    }
}
