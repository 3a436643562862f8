/*
 * Click handler that hands every click, from any view, to AssignmentView.startOrDoWork.
 */
package com.quanevan.ymz.customView;

import android.view.View;

class AssignmentWorkClickListener implements View.OnClickListener {
    final AssignmentView view;

    AssignmentWorkClickListener(AssignmentView view) {
        this.view = view;
    }

    /**
     * 事件
     */
    @Override
    public void onClick(View v) {
        this.view.startOrDoWork();
    }
}
