/*
 * Queues file downloads keyed by URL and sums their progress for one batch listener. A new URL
 * first has its size probed on the pool, then ProbeListener starts a FileDownloadWorker. That
 * worker's TaskCallback either retries it or reports to the task's listeners and to
 * onTaskFinished. Repeat requests for a URL join the existing task instead of fetching again. Byte
 * totals and the listener are guarded by lock, and the task map by its own monitor.
 */
package com.quanevan.common.download;

import com.quanevan.common.cominterface.ValueCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

	private static final int MAX_THREADS = Runtime.getRuntime().availableProcessors() + 1;
	
	/**
	 * Starts at 1 and gains each probed size, so the batch total passed to the listener is never
	 * zero.
	 */
	long totalBytes = 1;
	private long downloadedBytes = 0;
	
	private int successCount = 0;
	private int failureCount = 0;
	private int pendingCount = 0;
	
	private ProgressListener<Object> listener;
	
	private Map<String, DownloadTask> activeTasks = new HashMap<String, DownloadTask>();

	public ExecutorService executor = Executors.newFixedThreadPool(MAX_THREADS);
	
	Object lock = new Object();

	void probeSize(DownloadTask task) {
		executor.execute(new SizeProbe(task, new ProbeListener(this, task)));
	}

	public static void fetchFileSize(String url, ValueCallback<Long> callback) {
		DownloadTask task = new DownloadTask();
		task.listener = new CompositeListener(null);
		task.path = null;
		task.retries = 0;
		task.timeoutMs = 2500;
		task.url = url;
		SizeProbe probe = new SizeProbe(task, new FileSizeListener(callback));
		new Thread(probe).start();
	}

	final void startDownload(DownloadTask task) {
		executor.execute(new FileDownloadWorker(task, new TaskCallback(this, task)));
	}

	public void addProgress(long progress) {
		synchronized (lock) {
			downloadedBytes += progress;
			if (listener != null) {
				listener.onProgress(downloadedBytes, totalBytes);
			}
		}
	}

	public void onTaskFinished(DownloadTask task, boolean success) {
		boolean finished = false;
		synchronized (lock) {
			if (success) {
				++successCount;
			} else {
				++failureCount;
			}

			synchronized (activeTasks) {
				activeTasks.remove(task.url);
				// The batch is done only when this was the last URL in the map. Success means no
				// task has failed since the manager was created, because the counters are never
				// reset.
				finished = activeTasks.size() == 0;
			}

			if (finished) {
				synchronized (lock) {
					if (listener != null) {
						listener.onComplete(failureCount == 0, null);
					}
				}
			}
		}
	}

	public void setListener(ProgressListener<Object> listener) {
		boolean finished = false;
		synchronized (activeTasks) {
			// With nothing queued, the new listener is told at once that the batch completed
			// successfully.
			finished = activeTasks.size() == 0;
		}

		synchronized (lock) {
			this.listener = listener;
			if (this.listener != null && finished) {
				this.listener.onComplete(true, null);
			}
		}
	}

	public void download(String url, String path, ProgressListener<FileResult> callback) {
		if (url == null || url.isEmpty()) {
			callback.onComplete(false, null);
			return;
		}
		
		synchronized (activeTasks) {
			DownloadTask task = activeTasks.get(url);
			File f = new File(path);
			// path needs a directory part, since getParentFile() is null for a bare file name.
			File parent = f.getParentFile();
			if (!parent.exists()) {
				parent.mkdirs();
			}

			if (task == null) {
				task = new DownloadTask();
				task.listener = new CompositeListener(callback);
				task.path = path;
				task.retries = 0;
				task.timeoutMs = 2500;
				task.url = url;

				activeTasks.put(task.url, task);
				
				++pendingCount;

				probeSize(task);

			} else if (!path.equals(task.path)) {
				// Same URL, other path: placed first, this adapter copies the finished file to its
				// own path before the other listeners are told.
				CallbackAdapter adapter = new MoveOnCompleteListener(path, callback);
				task.listener.addListenerFirst(adapter);

			} else {
				// Same URL and same path: the caller only joins, with its result flagged as not a
				// new download.
				CallbackAdapter adapter = new CallbackAdapter(callback, true);
				task.listener.addListener(adapter);
			}
		}
	}
}
