/*
 * BooleanCallback that ignores its result. MediaListFragment passes it when a tapped media item
 * needs no follow-up of its own.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;

class NoOpCallback implements BooleanCallback {
    final MediaListFragment parent;

    NoOpCallback(MediaListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void accept(boolean r) {
    }
}
