/*
 * Passes a click on to the panel's openBookOrDownload.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HomeworkPanel owner;

    ReloadClickListener(HomeworkPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openBookOrDownload();
    }
}
