/*
 * Click handler with an empty onClick body, so a tap on the view it is set on does nothing.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    final WorkcellMeidasActivity activity;

    NoopClickListener(WorkcellMeidasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
