/*
 * Click handler for a row's book title; it forwards the row position captured at bind time to the
 * listener's onMediaClicked.
 */
package com.quanevan.ymz.adapter;

import android.view.View;

class MediaClickListener implements View.OnClickListener {
    final TaskSettingAdapter adapter;
    final int position;

    MediaClickListener(TaskSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMediaClicked(this.position);
    }
}
