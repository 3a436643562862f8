/*
 * Row click handler that reports a delete request to the workcell adapter's listener, using the
 * row position captured when the handler was created.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {
    final HomeworkFragment.WorkcellAdapter holder;

    final int position;

    DeleteButtonClickListener(HomeworkFragment.WorkcellAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onDelete(position);
    }
}
