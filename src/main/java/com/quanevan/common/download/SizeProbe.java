/*
 * Learns a URL's size with an HTTP HEAD request and reports the probe itself through the callback.
 * The size is stored both in the probe's own size field and in the task's totalBytes, and each
 * outcome is reported through onComplete.
 */
package com.quanevan.common.download;

import com.quanevan.common.util.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class SizeProbe implements Runnable {
	public DownloadTask task;

	private ProgressListener<SizeProbe> callback;
	public long size = 0;

	private static String CONTENT_LENGTH_HEADER = "Content-Length";

	public SizeProbe(DownloadTask task, ProgressListener<SizeProbe> callback) {
		this.callback = callback;
		this.task = task;
	}

	@Override
	public void run() {
		HttpURLConnection urlConnection;
		try {
			URL url = new URL(CommonUtils.encodeUrl(task.url));
			urlConnection = (HttpURLConnection) url.openConnection();
		} catch (Exception e) {
			e.printStackTrace();
			callback.onComplete(false, this);
			return;
		}
		try {
			try {
				// getHeaderFields below performs the request, so connect and read errors surface
				// there as IOException.
				urlConnection.setRequestMethod("HEAD");

				Map<String, List<String>> map = urlConnection.getHeaderFields();
				if (map != null) {
					List<String> valueList = map.get(CONTENT_LENGTH_HEADER);
					// A reply without Content-Length still succeeds with size 0, and a value above
					// Integer.MAX_VALUE throws and counts as a failure.
					Integer totalBytes = 0;
					if (valueList != null && valueList.size() > 0) {
						// A non-numeric header throws NumberFormatException, which the catch below
						// reports as a failure.
						totalBytes = Integer.valueOf(valueList.get(0));
					}
					task.totalBytes = totalBytes;
					size = totalBytes;
					callback.onComplete(true, this);

					return;
				} else {
					callback.onComplete(false, this);
					return;
				}

			} catch (IOException | NumberFormatException e) {
				e.printStackTrace();
				callback.onComplete(false, this);
				return;
			}
		} finally {
			urlConnection.disconnect();
		}
	}
}
