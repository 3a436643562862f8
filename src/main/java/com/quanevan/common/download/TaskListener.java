/*
 * Like ProgressListener, plus onBytes, which receives each chunk's size as it arrives.
 */
package com.quanevan.common.download;

public interface TaskListener<RESPONS_TYPE> {
	void onBytes(long bytes);
	void onProgress(long progress, long max);
	void onComplete(boolean success, RESPONS_TYPE result);
}
