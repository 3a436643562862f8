/*
 * Callback contract for progress updates and one typed result on completion.
 */
package com.quanevan.common.download;

public interface ProgressListener<RESPONS_TYPE> {
	void onProgress(long progress, long max);
	void onComplete(boolean success, RESPONS_TYPE result);
}
