/*
 * Handles the server's reply to changing a share's schedule: on success the page's list is
 * reloaded and a success toast follows.
 */
package com.quanevan.ymz.ui.group.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class ShareModifyCallback implements ResponseListener<ServiceResponse>
{
    final ShareScheduleOptionsListener parent;

    ShareModifyCallback(ShareScheduleOptionsListener parentIn) {
        parent = parentIn;
    }

    @Override
    public void onResult(ServiceResponse serviceResponse, Exception e)
    {
        // showResultToast judges success and shows its own result toast; on failure nothing else
        // happens here.
        if (ResponseHelper.showResultToast(parent.fragment.getContext(), serviceResponse, e, "修改作业")) {
            parent.fragment.pagedList.reload();
            Toast.makeText(parent.fragment.getContext(), "修改成功", Toast.LENGTH_LONG).show();
        }
    }
}
