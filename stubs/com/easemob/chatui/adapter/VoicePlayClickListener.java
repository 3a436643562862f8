/*
 * Stand-in for the EaseMob chat UI's VoicePlayClickListener: plays a voice message when its bubble
 * is tapped (a second tap, or a tap on another voice message, stops it). One voice plays at a time;
 * stopPlayVoice stops it from anywhere.
 */
package com.easemob.chatui.adapter;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.chatui.R;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    public static boolean isPlaying;
    static VoicePlayClickListener currentPlayListener;

    final EMMessage message;
    final ImageView voiceIconView;
    MediaPlayer mediaPlayer;

    public VoicePlayClickListener(EMMessage message, ImageView voiceIconView) {
        this.message = message;
        this.voiceIconView = voiceIconView;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            boolean same = currentPlayListener != null && currentPlayListener.message == message;
            stopPlayVoice();
            if (same) {
                return;
            }
        }
        playVoice(((VoiceMessageBody) message.getBody()).getLocalUrl());
    }

    public void playVoice(String filePath) {
        if (filePath == null || !new File(filePath).exists()) {
            return;
        }
        // No audio routing is chosen here; the chat UI's own listener sets speaker or earpiece
        // mode from the SDK's chat options before it plays.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
        } catch (Exception e) {
            mediaPlayer.release();
            mediaPlayer = null;
            return;
        }
        isPlaying = true;
        currentPlayListener = this;
        if (message.direct == EMMessage.Direct.RECEIVE) {
            message.setListened(true);
        }
        // A single fixed frame is shown while playing; the chat UI's own listener starts an
        // animation on the icon instead.
        voiceIconView.setImageResource(message.direct == EMMessage.Direct.SEND ? R.drawable.chatto_voice_playing_f3 : R.drawable.chatfrom_voice_playing_f3);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    void stop() {
        voiceIconView.setImageResource(message.direct == EMMessage.Direct.SEND ? R.drawable.chatto_voice_playing : R.drawable.chatfrom_voice_playing);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlaying = false;
        currentPlayListener = null;
    }

    public static void stopPlayVoice() {
        if (currentPlayListener != null) {
            currentPlayListener.stop();
        }
    }
}
