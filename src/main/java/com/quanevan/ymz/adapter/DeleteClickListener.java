/*
 * Removes the row at the position it was bound with from the adapter's settings list, redraws the
 * list, then reports the removal to the adapter's listener.
 */
package com.quanevan.ymz.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final TaskSettingAdapter adapter;
    final int position;

    DeleteClickListener(TaskSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.settings.remove(position);
        adapter.notifyDataSetChanged();
        adapter.listener.onItemRemoved();
    }
}
