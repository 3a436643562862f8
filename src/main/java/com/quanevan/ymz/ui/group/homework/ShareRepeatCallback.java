/*
 * Handles the reply to re-assigning a series of homework to the group. Success reloads the page's
 * list and shows a toast. Failure also shows the server's message when a response exists.
 */
package com.quanevan.ymz.ui.group.homework;

import android.widget.Toast;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

class ShareRepeatCallback implements ResponseListener<ServiceResponse>
{
    final ShareRepeatClickListener parent;

    ShareRepeatCallback(ShareRepeatClickListener parentIn) {
        parent = parentIn;
    }

    @Override
    public void onResult(ServiceResponse serviceResponse, Exception e)
    {
        // showResultToast judges success and shows its own toast. The success toast here follows
        // the reload request.
        if (ResponseHelper.showResultToast(parent.fragment.getContext(), serviceResponse, e, "重新布置系列作业")) {
            parent.fragment.pagedList.reload();
            Toast.makeText(parent.fragment.getContext(), "已成功重新布置系列作业", Toast.LENGTH_LONG).show();
        }
        else {
            // A failed request without a response has no server message to add.
            if (serviceResponse != null) {
                Toast.makeText(parent.fragment.getContext(), serviceResponse.message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
