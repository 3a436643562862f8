package com.quanevan.ymz.ui.group.homework;

import android.view.View;

import com.quanevan.service.social.model.SShare;

/**
 * Edit mode's status button: asks to delete the share stored on the clicked view's tag.
 */
class ShareEditClickListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    ShareEditClickListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v)
    {
        // Views without an SShare tag do nothing.
        if (v.getTag() instanceof SShare) {
            fragment.removeShare((SShare)v.getTag());
        }
    }
}
