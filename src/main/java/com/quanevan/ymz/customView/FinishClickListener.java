/*
 * Click listener that calls finish() on the activity held in the given BaseContainerView's
 * activity field.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseContainerView container;

    FinishClickListener(BaseContainerView baseContainerView) {
        this.container = baseContainerView;
    }

    @Override
    public void onClick(View view) {
        this.container.activity.finish();
    }
}
