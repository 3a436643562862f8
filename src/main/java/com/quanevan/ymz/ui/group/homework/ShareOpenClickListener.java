/*
 * Opens the share stored on the clicked view's tag through the list page; views tagged with
 * anything else do nothing.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

import com.quanevan.service.social.model.SShare;

class ShareOpenClickListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    ShareOpenClickListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof SShare) {
            fragment.openShare((SShare)v.getTag());
        }
    }
}
