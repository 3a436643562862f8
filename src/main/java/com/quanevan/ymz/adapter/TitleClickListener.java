/*
 * Click handler for a row's story title; it forwards the row position captured at bind time to the
 * listener's onTitleClicked.
 */
package com.quanevan.ymz.adapter;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
    final TaskSettingAdapter adapter;
    final int position;

    TitleClickListener(TaskSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTitleClicked(this.position);
    }
}
