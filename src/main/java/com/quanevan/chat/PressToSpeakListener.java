/*
 * Drives voice recording from the press-to-speak button's touch events. Pressing down starts a
 * recording and shows the overlay, and moving above the button switches the hint to
 * release-to-cancel. Releasing above the button discards the recording; releasing on it sends the
 * audio through ChatView.sendVoice when the measured duration is positive. Any other action hides
 * the overlay and stops recording.
 */
package com.quanevan.chat;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.easemob.chatui.R;
import com.easemob.chatui.adapter.VoicePlayClickListener;
import com.easemob.chatui.utils.CommonUtils;

/**
 * Press-to-speak button: records while held, sends the recording on release, and drops it when
 * the finger is released above the button.
 */
class PressToSpeakListener implements View.OnTouchListener {
    final ChatView chatView;

    PressToSpeakListener(ChatView chatView) {
        this.chatView = chatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without external storage no recording starts, and returning false stops this
                // gesture's later events from reaching the listener.
                if (!CommonUtils.isExitsSdcard()) {
                    Toast.makeText(chatView.context, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
                    return false;
                }
                try {
                    v.setPressed(true);
                    // Any voice message that is playing is stopped before recording starts.
                    VoicePlayClickListener.stopPlayVoice();
                    chatView.recordingContainer.setVisibility(View.VISIBLE);
                    chatView.recordingHint.setText(R.string.move_up_to_cancel);
                    chatView.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    // The recording is started for the open conversation's id.
                    chatView.voiceRecorder.startRecording(null, chatView.chatConversation.getUsername(), chatView.context);
                } catch (Exception e) {
                    e.printStackTrace();
                    v.setPressed(false);
                    chatView.voiceRecorder.stopRecording();
                    chatView.recordingContainer.setVisibility(View.INVISIBLE);
                    Toast.makeText(chatView.context, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
                    return false;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A y below 0 means the finger is above the button's top edge, which is the cancel
                // zone.
                if (event.getY() < 0) {
                    chatView.recordingHint.setText(R.string.release_to_cancel);
                    chatView.recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                } else {
                    chatView.recordingHint.setText(R.string.move_up_to_cancel);
                    chatView.recordingHint.setBackgroundColor(Color.TRANSPARENT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                chatView.recordingContainer.setVisibility(View.INVISIBLE);
                // Releasing in the cancel zone stops the recorder without reading a duration, so
                // nothing is sent.
                if (event.getY() < 0) {
                    chatView.voiceRecorder.stopRecording();
                    return true;
                }
                // The returned duration decides the outcome. A positive value sends the file at
                // the recorder's output path. -1011 shows the missing-permission message, and any
                // other value, such as 0, shows the too-short message.
                int length = chatView.voiceRecorder.stopAndGetDuration();
                if (length > 0) {
                    chatView.sendVoice(chatView.voiceRecorder.getOutputPath(), length);
                } else if (length == -1011) {
                    Toast.makeText(chatView.context, R.string.Recording_without_permission, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(chatView.context, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
                }
                return true;
            // Other actions, such as a cancelled gesture, hide the overlay and stop the recorder
            // without sending.
            default:
                chatView.recordingContainer.setVisibility(View.INVISIBLE);
                chatView.voiceRecorder.stopRecording();
                return false;
        }
    }
}
