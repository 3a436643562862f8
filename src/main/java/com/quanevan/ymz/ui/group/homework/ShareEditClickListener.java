package com.quanevan.ymz.ui.group.homework;

import android.view.View;

import com.quanevan.service.social.model.SShare;

/**
 * Opens the schedule dialog for the share stored on the clicked view's tag.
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
            fragment.showPlanDialog((SShare)v.getTag());
        }
    }
}
