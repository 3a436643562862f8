/*
 * Passes the share stored on the clicked view's tag to the list page's handleShare; views with any
 * other tag, or none, are ignored.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

import com.quanevan.service.social.model.SShare;

class ShareSelectClickListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    ShareSelectClickListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getTag() instanceof SShare) {
            fragment.handleShare((SShare)v.getTag());
        }
    }
}
