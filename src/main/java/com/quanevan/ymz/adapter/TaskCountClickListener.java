/*
 * Click handler for a row's count text; it forwards the row position captured at bind time to the
 * listener's onTaskCountClicked.
 */
package com.quanevan.ymz.adapter;

import android.view.View;

class TaskCountClickListener implements View.OnClickListener {
    final TaskSettingAdapter adapter;
    final int position;

    TaskCountClickListener(TaskSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onTaskCountClicked(this.position);
    }
}
