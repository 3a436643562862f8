/*
 * Applies a successful rename on this screen. After showResultToast reports success, it updates
 * the header name, sets result code 177, stores the new title in groupInfo and broadcasts
 * GROUP_INFO_CHANGED, which GroupMainActivity subscribes to.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GetGroupResponse;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.Events;

class RenameGroupCallback implements ResponseListener<GetGroupResponse> {
    final RenameGroupListener parent;
    final String newName;

    RenameGroupCallback(RenameGroupListener renameGroupListener, String s) {
        parent = renameGroupListener;
        newName = s;
    }

    @Override
    public void onResult(GetGroupResponse getGroupResponse, Exception e) {
        if (ResponseHelper.showResultToast(
                parent.activity,
                getGroupResponse,
                e,
                "修改名称")) {
            parent.activity.header.nameView.setText(newName);
            parent.activity.setResult(177);
            // The title must be set before the dispatch, because the event carries this same
            // groupInfo object.
            parent.activity.groupInfo.title = newName;
            AppGlobals.globalVars.statistics.dispatch(Events.GROUP_INFO_CHANGED, parent.activity.groupInfo);
        }
    }
}
