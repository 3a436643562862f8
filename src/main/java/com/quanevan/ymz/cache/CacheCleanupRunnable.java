/*
 * Runs FileCache's cleanup loop on the thread started by FileCache.start; run stays in that loop.
 */
package com.quanevan.ymz.cache;

class CacheCleanupRunnable implements Runnable {

    final FileCache cache;

    CacheCleanupRunnable(FileCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.runCleanupLoop();
    }

}
