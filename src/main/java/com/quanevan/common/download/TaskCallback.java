/*
 * Bridges a worker's events to the manager's running total and to the task's listeners, and
 * chooses between a retry and a final result on completion.
 */
package com.quanevan.common.download;

class TaskCallback implements TaskListener<Exception> {

	final DownloadManager manager;
	final DownloadTask task;

	TaskCallback(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void onBytes(long bytes) {
		manager.addProgress(bytes);
	}

	@Override
	public void onProgress(long progress, long max) {
		task.listener.onProgress(progress, max);
	}

	@Override
	public void onComplete(boolean success, Exception e) {

		if (success) {
			task.listener.onComplete(success, task.path);
			manager.onTaskFinished(task, true);
		} else if (task.retries++ < 8) {
			task.timeoutMs *= 2;
			manager.startDownload(task);
		} else {
			task.listener.onComplete(false, null);
			manager.onTaskFinished(task, false);
		}
	}
}
