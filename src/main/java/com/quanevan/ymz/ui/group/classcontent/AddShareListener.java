/*
 * Add-button handler that asks the fragment's provider to pick media and passes the outcome to
 * AddShareResultListener.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.view.View;

class AddShareListener implements View.OnClickListener {
    final ClassContentFragment fragment;

    AddShareListener(ClassContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.provider.pickMedia(new AddShareResultListener(this));
    }
}
