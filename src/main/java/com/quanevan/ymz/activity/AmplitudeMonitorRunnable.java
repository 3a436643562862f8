/*
 * Polls the peak microphone amplitude every 100 ms while the VoiceRecorder's recording flag stays
 * true. Each value is scaled to 0–13 and posted to the recorder's handler as a Message's what
 * code.
 */
package com.quanevan.ymz.activity;

import android.os.Message;
import android.os.SystemClock;

import com.easemob.util.EMLog;

class AmplitudeMonitorRunnable implements Runnable {
    final VoiceRecorder voiceRecorder;

    AmplitudeMonitorRunnable(VoiceRecorder voiceRecorder) {
        this.voiceRecorder = voiceRecorder;
    }


    @Override
    public void run() {
        try {
            while (voiceRecorder.recording) {
                Message msg1 = new Message();
                // getMaxAmplitude reports the peak since the last call, up to 32767, so a peak of
                // 16384 becomes 16384*13/32767 = 6.
                msg1.what = voiceRecorder.recorder.getMaxAmplitude() * 13 / 0x7FFF;
                voiceRecorder.handler.sendMessage(msg1);
                SystemClock.sleep(100);
            }
        } catch (Exception e) {
            EMLog.e("voice", e.toString());
        }
    }
}
