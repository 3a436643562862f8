/*
 * Completes a story deletion. On success it dispatches a STORY_DELETED statistics event with no
 * payload, sets result code 2576 and closes the record screen. On an error or an unsuccessful
 * reply it only shows a short failure toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

/**
 * 播放界面:删除故事
 * parent:DeleteStoryDialogListener
 */
class DeleteStoryCallback implements ResponseListener<ShareResponse> {

    final DeleteStoryDialogListener parent;

    DeleteStoryCallback(DeleteStoryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ShareResponse response, Exception e) {
        if (e == null && response.isSucess()) {
            AppGlobals.globalVars.statistics.dispatch(Events.STORY_DELETED, (Object) null);
            parent.activity.setResult(2576);
            parent.activity.finish();
        } else {
            Toast.makeText(parent.activity, "删除故事失败", Toast.LENGTH_SHORT).show();
        }
    }
}
