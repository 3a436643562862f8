package com.quanevan.ymz.model.progress;

import com.quanevan.common.download.ProgressListener;

/**
 * For a download nobody waits on (e.g. a video fetched in the background for the next play): its
 * progress and result are ignored.
 */
public class EmptyProgressListener implements ProgressListener<String> {

    @Override
    public void onProgress(long progress, long max) {
    }

    @Override
    public void onComplete(boolean success, String result) {
    }
}
