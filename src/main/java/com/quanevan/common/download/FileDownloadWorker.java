/*
 * Downloads one task's URL into a ".filepart" file beside the target, resuming from the file's
 * current length with an HTTP Range request. Once the body is fully read, the part file is renamed
 * to the target path. Each chunk is reported both as a byte count and as task progress. Any
 * failure is reported once through the listener, which decides whether to retry.
 */
package com.quanevan.common.download;

import com.quanevan.common.util.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadWorker implements Runnable {

	private TaskListener<Exception> listener;
	private DownloadTask task;
	private String tag = "FileDownloadRunable";
	private boolean cancelled = false;

	public FileDownloadWorker(DownloadTask task, TaskListener<Exception> listener) {
		super();
		this.task = task;
		this.listener = listener;
	}

	public boolean isCancelled() {
		synchronized (this) {
			return cancelled;
		}
	}

	public void cancel() {
		synchronized (this) {
			cancelled = true;
		}
	}

	@Override
	public void run() {
		File tempFile = new File(task.path + ".filepart");
		if (tempFile.exists()) {
			// A part file left by an earlier attempt sets the resume offset, so 4000 bytes on disk
			// sends "bytes=4000-".
			task.downloadedBytes = tempFile.length();
		}

		HttpURLConnection urlConnection = null;
		InputStream in = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;
		
		try {
			URL url = new URL(CommonUtils.encodeUrl(task.url));
			urlConnection = (HttpURLConnection) url.openConnection();
		} catch (Exception e) {
			e.printStackTrace();
			listener.onComplete(false, e);
			return;
		}

		try {
			urlConnection.setConnectTimeout(task.timeoutMs);
			urlConnection.setReadTimeout(task.timeoutMs);

			urlConnection.setRequestMethod("GET");

			if (task.downloadedBytes > 0) {
				urlConnection.setRequestProperty("range", "bytes=" + task.downloadedBytes + "-");
			}
			urlConnection.connect();

			// Only a 206 reply means the range was honoured; any other reply restarts the count at
			// zero and truncates the part file.
			boolean append = urlConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
			if (!append) {
				task.downloadedBytes = 0;
			}

			in = urlConnection.getInputStream();
			bis = new BufferedInputStream(in);

			// Append mode keeps bytes from earlier attempts when the server honours the range.
			fos = new FileOutputStream(tempFile, append);

			if (task.totalBytes == 0) {
				// Content length covers only the bytes still to come, so 4000 held plus 6000 sent
				// gives 10000; an unknown length reads as -1.
				task.totalBytes = task.downloadedBytes + urlConnection.getContentLength();
			}

			byte[] data = new byte[10240];
			int count;
			while ((count = bis.read(data)) != -1) {
				// Cancellation is checked after each read, so the chunk just read is dropped.
				if (isCancelled()) {
					break;
				}
				fos.write(data, 0, count);
				task.downloadedBytes += count;

				listener.onBytes(count);
				listener.onProgress(task.downloadedBytes, task.totalBytes);
			}

			fos.close();
			bis.close();
			in.close();

			// A cancelled run leaves the part file in place for a later resume.
			if (!isCancelled()) {
				tempFile.renameTo(new File(task.path));
				listener.onComplete(true, null);
			} else {
				listener.onComplete(false, null);
			}

		} catch (java.io.IOException e) {
			e.printStackTrace();
			listener.onComplete(false, e);

		} finally {

			if (urlConnection != null)
				urlConnection.disconnect();
		}
	}
}
