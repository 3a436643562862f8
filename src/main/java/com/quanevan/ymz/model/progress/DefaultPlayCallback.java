package com.quanevan.ymz.model.progress;

import com.quanevan.ymz.model.photoshow.PlayCallback;

/**
 * The player's callback until a screen sets its own: page events are ignored.
 */
public class DefaultPlayCallback implements PlayCallback {

    @Override
    public void onPageStart(int pageIndex) {
    }

    @Override
    public void onPageTick(int pageIndex) {
    }

    @Override
    public void onPageFinish(int pageIndex) {
    }

    @Override
    public void onPlaybackStopped() {
    }

    @Override
    public void onReset() {
    }
}
