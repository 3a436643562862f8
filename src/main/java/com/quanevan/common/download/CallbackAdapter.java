/*
 * Adapts a listener that reports a plain path into one that reports a FileResult to a wrapped
 * delegate. Progress passes through unchanged, and nothing happens when the delegate is null.
 */
package com.quanevan.common.download;

public class CallbackAdapter implements ProgressListener<String> {
	
	private ProgressListener<FileResult> delegate;
	/**
	 * When true, completions are flagged as not a new download; a repeat request for the same URL
	 * and path uses this.
	 */
	private boolean quiet = false;
	
	public CallbackAdapter(ProgressListener<FileResult> delegate) {
		this.delegate = delegate;
	}
	
	public CallbackAdapter(ProgressListener<FileResult> delegate, boolean quiet) {
		this.delegate = delegate;
		this.quiet = quiet;
	}
	
	@Override
	public void onProgress(long progress, long max) {
		if(delegate != null) {
			delegate.onProgress(progress, max);
		}
	}

	@Override
	public void onComplete(boolean success, String result) {
		if(delegate != null) {
			delegate.onComplete(success, new FileResult(result, !quiet));
		}
	}
}
