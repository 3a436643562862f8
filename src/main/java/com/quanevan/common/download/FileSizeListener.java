/*
 * Turns a size probe's outcome into a single Long for the caller and ignores progress.
 */
package com.quanevan.common.download;

import com.quanevan.common.cominterface.ValueCallback;

final class FileSizeListener implements ProgressListener<SizeProbe> {
	final ValueCallback<Long> callback;
	
	FileSizeListener(ValueCallback<Long> callback) {
		this.callback = callback;
	}

	@Override
	public void onProgress(long progress, long max) {

	}

	@Override
	public void onComplete(boolean success, SizeProbe result) {
		if (success) {
			callback.accept(new Long(result.size));
		} else {
			// Both failure and a missing Content-Length yield 0, so callers cannot tell them
			// apart.
			callback.accept(0L);
		}
	}
}
