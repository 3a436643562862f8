/*
 * Fans one task's progress and completion out to an ordered list of adapters. The list starts with
 * the first caller's callback and grows as later requests join the same URL.
 */
package com.quanevan.common.download;

import java.util.ArrayList;

public class CompositeListener implements ProgressListener<String> {
	
	private ArrayList<CallbackAdapter> listeners;
	
	public CompositeListener(ProgressListener<FileResult> callback) {
		listeners = new ArrayList<CallbackAdapter>();
		listeners.add(new CallbackAdapter(callback));
	}

	@Override
	public void onProgress(long progress, long max) {
		// Locking the list makes adds from other threads wait until a dispatch pass ends.
		synchronized(listeners) {
			for(CallbackAdapter callback : listeners) {
				callback.onProgress(progress, max);
			}
		}
	}
	
	public void addListenerFirst(CallbackAdapter callback) {
		synchronized(listeners) {
			// Index 0 puts the adapter ahead of every existing one, so its completion runs before
			// theirs.
			listeners.add(0, callback);
		}
	}
	
	public void addListener(CallbackAdapter callback) {
		synchronized(listeners) {
			listeners.add(callback);
		}
	}

	@Override
	public void onComplete(boolean success, String result) {
		synchronized(listeners) {
			for(CallbackAdapter callback : listeners) {
				callback.onComplete(success, result);
			}
		}
	};
}
