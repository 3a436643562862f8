package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.ymz.R;

/**
 * Turns the rows' delete buttons on or off; the footer icon shows the way back.
 */
class DeleteModeToggleListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    DeleteModeToggleListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before the adapter exists, i.e. before the list has been set up.
        if (fragment.adapter != null) {
            fragment.adapter.showDelete = !fragment.adapter.showDelete;
            // The icon shows the action that the next tap will take.
            fragment.deleteView.setImageResource(fragment.adapter.showDelete ? R.drawable.ls_cancel_delete : R.drawable.ls_delete_works);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
