/*
 * On confirmation, re-assigns the share's media to the group for the page's current start and end
 * dates; ShareRepeatCallback handles the reply.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;
import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.social.model.SAssignArgu;
import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.customView.ConfirmDialog;

class ShareRepeatClickListener implements ConfirmDialog.ConfirmDialogListener
{
    final GroupHomeworkListPage fragment;

    final SShare share;

    ShareRepeatClickListener(GroupHomeworkListPage fragmentIn, SShare shareIn) {
        super();
        fragment = fragmentIn;
        share = shareIn;
    }

    @Override
    public void onClick(View view)
    {
        // The dates come from page fields that the date pickers set, not from this listener.
        SAssignArgu argu = new SAssignArgu();
        argu.workcellId = share.mediaId;
        argu.startDate = fragment.startDate;
        argu.endDate = fragment.endDate;

        // The request is sent only when isBefore accepts startDate and endDate; otherwise a toast
        // asks for a start before the end.
        if (fragment.isBefore(fragment.startDate, fragment.endDate)) {
            CommonServiceApi.socialMessage.assignToGroup(fragment.groupInfo.id, argu, new ShareRepeatCallback(this));
        }
        else {
            Toast.makeText(fragment.getContext(), "无效时间参数：开始时间必须早于截止时间", Toast.LENGTH_LONG).show();
        }
    }
}
