/*
 * Finishes a class creation: dismisses the loading dialog, shows a success message or the server's
 * message, and reports true or false to the caller's callback.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.ymz.customView.LoadingDialog;

class CreateGroupResultCallback implements ResponseListener<GetGroupResponse> {
    final CreateGroupNameListener nameListener;
    final LoadingDialog dialog;

    CreateGroupResultCallback(CreateGroupNameListener nameListener, LoadingDialog dialog) {
        this.nameListener = nameListener;
        this.dialog = dialog;
    }

    @Override
    public void onResult(GetGroupResponse resp, Exception e) {
        // Dismissed first so the dialog closes on both outcomes.
        dialog.dismiss();
        // Success needs both a successful response and no exception; resp may be null when the
        // request fails.
        if (e == null && resp != null && resp.isSucess()) {
            nameListener.source.showToast("创建成功");
            nameListener.callback.accept(true);
        } else {
            // On a failure with no response, the fixed fallback text is shown instead of
            // resp.message.
            nameListener.source.showToast(resp != null ? resp.message : "创建失败");
            nameListener.callback.accept(false);
        }
    }
}
