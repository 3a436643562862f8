/*
 * Pairs a downloaded file's path with whether it counts as a new download.
 */
package com.quanevan.common.download;

public class FileResult {

	public String path;
	public boolean newDownload;
	
	public FileResult(String path, boolean newDownload) {
		this.path = path;
		this.newDownload = newDownload;
	}
}
