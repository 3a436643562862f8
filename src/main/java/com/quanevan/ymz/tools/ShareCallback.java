package com.quanevan.ymz.tools;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * A share that failed or was cancelled on a platform is taken out of the share-count task, so
 * only completed shares are reported.
 */
class ShareCallback implements PlatformActionListener {
    final ShareCountTask task;

    ShareCallback(ShareCountTask task) {
        this.task = task;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Completed shares stay in the task, which reports them when it runs.
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The share is removed by the platform name, so the name must match the one the task
        // registered.
        task.cancel(platform.getName());
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel is treated the same as an error: the share is not counted.
        task.cancel(platform.getName());
    }
}
