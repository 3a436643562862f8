/*
 * Decides what follows a size probe for a manager's task: record the size and start the download,
 * probe again, or start anyway.
 */
package com.quanevan.common.download;

class ProbeListener implements ProgressListener<SizeProbe> {

	final DownloadManager manager;
	final DownloadTask task;

	ProbeListener(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.task = task;
	}

	@Override
	public void onProgress(long progress, long max) {

	}

	@Override
	public void onComplete(boolean success, SizeProbe result) {
		if (success) {
			synchronized (manager.lock) {
				manager.totalBytes += result.size;
			}
			manager.startDownload(task);
		} else if (task.retries++ < 8) {
			manager.probeSize(task);
		} else {
			task.retries = 0;
			task.timeoutMs = 2500;
			manager.startDownload(task);
		}
	}
}
