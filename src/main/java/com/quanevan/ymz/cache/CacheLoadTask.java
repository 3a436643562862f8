/*
 * Runnable wrapper that runs DownloadCache.loadIndex, which builds the URL map and replays queued
 * fetches.
 */
package com.quanevan.ymz.cache;

class CacheLoadTask implements Runnable {
    final DownloadCache owner;

    CacheLoadTask(DownloadCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.loadIndex();
    }
}
