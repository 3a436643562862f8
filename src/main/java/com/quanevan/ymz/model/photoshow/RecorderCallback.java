/*
 * Page progress events PhotoRecorder sends while recording and when it ends.
 */
package com.quanevan.ymz.model.photoshow;

public interface RecorderCallback {
	void onPageChange(int pageIndex);

	void onPageRecorded(int pageIndex);

	void onRecordingEnd();
}
