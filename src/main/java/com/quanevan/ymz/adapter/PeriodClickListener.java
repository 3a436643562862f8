/*
 * Click handler for a row's period text; it forwards the row position captured at bind time to the
 * listener's onPeriodClicked.
 */
package com.quanevan.ymz.adapter;

import android.view.View;

class PeriodClickListener implements View.OnClickListener {
    final TaskSettingAdapter adapter;
    final int position;

    PeriodClickListener(TaskSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onPeriodClicked(this.position);
    }
}
