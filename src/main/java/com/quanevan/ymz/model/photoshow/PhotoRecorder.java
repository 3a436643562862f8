/*
 * Records microphone audio to a file while stepping through pages timed by the wall clock.
 * toggleRecording starts a MediaRecorder, copies the per-page allowances (2.5 times each page's
 * playback length) into recordedTimes, and starts a 100 ms tick chain through RecordTickTask. tick
 * moves to the next page when the current one uses up its allowance. markPage advances early and
 * stores the real elapsed time. Stopping the recorder nulls it, which ends the tick chain, and
 * getCumulativeTimes turns the per-page times into running totals.
 */
package com.quanevan.ymz.model.photoshow;

import android.media.MediaRecorder;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import java.io.IOException;
import java.util.Date;

public class PhotoRecorder {

	private MediaRecorder recorder;
	private int blinkInterval;
	private CheckBox checkBox;
	private View view;
	private int[] pageDurations;
	/**
	 * Per-page times for the current session: each page starts with its allowance and is
	 * overwritten with the real elapsed time when it ends by markPage or toggleRecording.
	 */
	private int[] recordedTimes;
	private String outputPath;
	private int currentIndex = 0;
	private long segmentStart;
	private long pausedDuration;
	private Handler handler = new Handler();
	private RecorderCallback callback;

	public PhotoRecorder(int[] pageTimes, String audioOutPath,
			RecorderCallback callback) {
		pageDurations = new int[pageTimes.length];
		this.outputPath = audioOutPath;
		int lastTime = 0;
		for (int i = 0; i < pageTimes.length; i++) {
			// each page allows 2.5 times its playback length for recording
			pageDurations[i] = (int) ((pageTimes[i] - lastTime) * 2.5);
			lastTime = pageTimes[i];
		}
		this.callback = callback;
	}

	/**
	 * Returns false and leaves recorder null if any step throws; recorder is assigned only after
	 * start succeeds.
	 */
	private boolean startRecording() {
		boolean ret = false;
		try {
			MediaRecorder r = new MediaRecorder();
			r.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			r.setAudioEncodingBitRate(200000);
			r.setOutputFile(outputPath);

			r.setAudioChannels(2);
			r.setAudioSamplingRate(16000);

			r.setOnErrorListener(new RecorderErrorListener(this));
			r.prepare();
			r.start();

			recorder = r;
			ret = true;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ret;
	}

	private void stopRecording() {
		if (recorder != null) {
			try {
				// A RuntimeException from stop is printed, and the recorder is still released and
				// dropped.
				recorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			recorder.release();
			recorder = null;
		}
	}

	public void markPage(int pageIndex) {
		// Only forward moves count; marking the current or an earlier page is ignored.
		if (pageIndex <= currentIndex)
			return;

		if (currentIndex >= recordedTimes.length)
			return;

		long now = new Date().getTime();
		recordedTimes[currentIndex] = (int) (now - segmentStart);
		// Pages jumped over get 0 ms: from page 1, markPage(4) stores page 1's elapsed time and
		// zeros pages 2 and 3.
		if (pageIndex < recordedTimes.length) {
			for (int i = currentIndex + 1; i < pageIndex; i++) {
				recordedTimes[i] = 0;
			}

			currentIndex = pageIndex;
			segmentStart = now;

			callback.onPageChange(pageIndex);
		} else {
			// An index past the last page ends the recording without changing currentIndex.
			finishRecording();
		}

	}

	public void setBlinkView(View view, int blinkInterval) {
		this.view = view;
		// The interval is kept in 100 ms tick units, e.g. 500 becomes 5, matching the runningTime
		// count in tick.
		this.blinkInterval = blinkInterval / 100;
	}

	public void setCheckBox(CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	void setViewVisible(boolean visible) {
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Running totals, e.g. {7500, 0, 5000} gives {7500, 7500, 12500}; null before the first
	 * recording starts.
	 */
	public int[] getCumulativeTimes() {
		int[] ret = null;
		if (recordedTimes != null && recordedTimes.length > 0) {
			ret = new int[recordedTimes.length];
			int current = 0;
			for (int i = 0; i < recordedTimes.length; i++) {
				current += recordedTimes[i];
				ret[i] = current;
			}
		}
		return ret;
	}

	public void toggleRecording() {
		if (recorder == null) {
			boolean started = startRecording();
			if (started) {
				// A clone, so each session starts from the full allowances and pageDurations is
				// never written.
				recordedTimes = pageDurations.clone();

				segmentStart = new Date().getTime();
				pausedDuration = 0;

				scheduleTick();
				currentIndex = 0;
				callback.onPageChange(0);

				setCheckBoxChecked(true);
			}
		} else {
			long now = new Date().getTime();
			// Stopping by hand stores the current page's real time; onRecordingEnd fires only if
			// that page is the last one.
			recordedTimes[currentIndex] = (int) (now - segmentStart);
			finishRecording();
			if (currentIndex == recordedTimes.length - 1) {
				callback.onRecordingEnd();
			}

		}
	}

	void setCheckBoxChecked(boolean value) {
		if (checkBox != null)
			checkBox.setChecked(value);
	}

	void scheduleTick() {
		long tick = 100;
		// Posts only while a recorder exists, so stopRecording ending the recorder also ends the
		// RecordTickTask chain.
		if (recorder != null) {
			handler.postDelayed(new RecordTickTask(this), tick);
		}
	}

	void tick() {
		if (recorder == null)
			return;

		if (currentIndex >= recordedTimes.length) {
			callback.onRecordingEnd();
			finishRecording();
			return;
		}
		long now = new Date().getTime();
		long duration = now - segmentStart;
		if (blinkInterval > 0) {
			long runningTime = duration / 100;
			// The view toggles when the elapsed tenths of a second are a multiple of
			// blinkInterval.
			if (runningTime % blinkInterval == 0) {
				blink();
			}
		}

		// A page that runs out keeps its allowance as its stored time, since only markPage and
		// toggleRecording write real times.
		if (duration > recordedTimes[currentIndex]) {
			callback.onPageRecorded(currentIndex);

			currentIndex++;
			segmentStart = now;
			if (currentIndex == recordedTimes.length) {
				callback.onRecordingEnd();
				finishRecording();
			} else {
				callback.onPageChange(currentIndex);
			}
		}

	}

	public void finishRecording() {
		stopRecording();
		setViewVisible(false);
		setCheckBoxChecked(false);
	}

	/**
	 * Releases the recorder and stops ticking but keeps currentIndex and recordedTimes.
	 */
	public void pause() {
		stopRecording();
	}

	public boolean isRecording() {
		return (recorder != null);
	}

	public boolean isLastPage() {
		return (currentIndex >= (pageDurations.length - 1));
	}

	void blink() {
		if (view != null) {
			view.setVisibility(view.getVisibility() == View.INVISIBLE ? View.VISIBLE
					: View.INVISIBLE);
		}
	}
}
