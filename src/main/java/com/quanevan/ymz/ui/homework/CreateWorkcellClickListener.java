package com.quanevan.ymz.ui.homework;

import android.view.View;

/**
 * The footer's create button: asks for the new workcell's name.
 */
class CreateWorkcellClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    CreateWorkcellClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Creation itself happens in the dialog's input listener.
        fragment.showCreateDialog();
    }
}
