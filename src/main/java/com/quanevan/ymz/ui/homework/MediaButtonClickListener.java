package com.quanevan.ymz.ui.homework;

import android.view.View;

/**
 * Forwards the media click for one row position to the adapter listener; a workcell's media are
 * its tasks' books, edited on the task settings screen.
 */
class MediaButtonClickListener implements View.OnClickListener {
    final HomeworkFragment.WorkcellAdapter holder;

    final int position;

    MediaButtonClickListener(HomeworkFragment.WorkcellAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onEdit(position);
    }
}
