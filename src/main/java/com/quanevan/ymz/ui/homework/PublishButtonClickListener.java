/*
 * Row click handler that reports an assign request to the workcell adapter's listener, using the
 * row position captured when the handler was created.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class PublishButtonClickListener implements View.OnClickListener {
    final HomeworkFragment.WorkcellAdapter holder;

    final int position;

    PublishButtonClickListener(HomeworkFragment.WorkcellAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onAssign(position);
    }
}
