/*
 * Runs the deletion the user confirmed, chosen by the screen's record type. A share is removed by
 * its share id; any other type has its media looked up by an id taken from the story or from the
 * element.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;

/**
 * 播放界面:删除录音
 * parent:DeleteRecordClickListener
 */
class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    final DeleteRecordClickListener parent;

    DeleteConfirmListener(DeleteRecordClickListener drcl) {
        parent = drcl;
    }

    @Override
    public void onClick(View view) {
        if (parent.activity.recordType == UserRecordActivity.RecordType.Share) {
            // 删除分享
            CommonServiceApi.shareService.removeShare(parent.activity.share.shareId, new DeleteShareCallback(this));
        } else {
            // Story records use the story's media id; every other non-share type uses the
            // element's.
            String mediaId = (parent.activity.recordType == UserRecordActivity.RecordType.Story) ? parent.activity.story.mediaId :
                    parent.activity.element.mediaId;
            // DeleteRecordCallback then closes the screen when the reply succeeds.
            CommonServiceApi.mediaService.loadMediaById(mediaId, new DeleteRecordCallback(this));
        }
    }
}
