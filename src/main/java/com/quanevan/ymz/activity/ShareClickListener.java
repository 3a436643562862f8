/*
 * Confirm-button handler that shares the class activity's mediaId to one group with the given
 * content type. ShareResultCallback reports the outcome.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.customView.ConfirmDialog;

// View click listener class for share button
class ShareClickListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * The content type is fixed when the listener is built and is sent unchanged on every click.
     */
    ShareClickListener(ClassActivity activity, SGroupInfo info, eContentType type) {
        this.activity = activity;
        this.info = info;
        this.type = type;
    }
    final ClassActivity activity;
    final SGroupInfo info;
    final eContentType type;
    @Override
    public void onClick(View view) {
        // The target type is always group, and the target id is this listener's group id.
        CommonServiceApi.shareService.shareMedia(
                activity.mediaId,
                ShareOption.eShareTargetType.group,
                info.id,
                type,
                new ShareResultCallback(this)
        );
    }
}
