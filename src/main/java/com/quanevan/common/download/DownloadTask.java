/*
 * Mutable state of one URL's download, shared by the probe, the worker and the callbacks.
 */
package com.quanevan.common.download;

public class DownloadTask {
    public CompositeListener listener;
    public String path;
    public int retries;
    public int timeoutMs;
    public String url;

    public long totalBytes = 0;
    public long downloadedBytes = 0;
}
