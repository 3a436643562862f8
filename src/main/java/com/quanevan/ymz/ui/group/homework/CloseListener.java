/*
 * Click handler that ends GroupSerialHomeworkActivity by finishing it; the activity wires it to
 * its close button.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final GroupSerialHomeworkActivity activity;

    CloseListener(GroupSerialHomeworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
