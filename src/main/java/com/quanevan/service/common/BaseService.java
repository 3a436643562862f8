/*
 * Base for services that carry a Handler and run work on one thread pool shared by every instance.
 */
package com.quanevan.service.common;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseService {
	static ExecutorService mExecutorService = Executors.newCachedThreadPool();
	public Handler mHandler = null;

	public BaseService(Handler obj) {
		mHandler = obj;
	}

	public void RunInThread(Runnable runnable) {
		// The runnable executes on a pool thread, not on the handler's thread.
		mExecutorService.execute(runnable);
	}
}
