/*
 * MediaRecorder error listener that PhotoRecorder attaches to each recorder it starts; onError
 * changes no state.
 */
package com.quanevan.ymz.model.photoshow;

import android.media.MediaRecorder;

class RecorderErrorListener implements MediaRecorder.OnErrorListener {

	final PhotoRecorder owner;

	RecorderErrorListener(PhotoRecorder owner) {
		this.owner = owner;
	}

	@Override
	public void onError(MediaRecorder recorder, int what, int extra) {
	}

}
