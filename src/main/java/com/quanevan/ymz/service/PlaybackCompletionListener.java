/*
 * Handles end of playback for AudioService. It loops the current item from the start while that
 * item is active, and otherwise cancels the service's progress timer.
 */
package com.quanevan.ymz.service;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final AudioService owner;

	PlaybackCompletionListener(AudioService service) {
		this.owner = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) //音频结束
	{
		// This skips completions fired while play is switching sources or after releaseAll.
		if (owner.isSeeking() || owner.item == null) //如果正处于定位流状态或者音频对象为空，则直接返回
		{
			return;
		}
		if (owner.item.isActive()) {
			owner.player.seekTo(0);
			owner.player.start();
		} else {
			if (owner.progressTimer != null) {
				owner.progressTimer.cancel();
				owner.progressTimer = null;
			}
		}
	}
}
