/*
 * Restarts AudioService's progress reporting once a seekTo issued by play has finished.
 */
package com.quanevan.ymz.service;

import android.media.MediaPlayer;

class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	SeekCompleteListener(AudioService service) {
		this.service = service;
	}

	final AudioService service;
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		service.scheduleProgress();
	}
}
