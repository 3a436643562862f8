/*
 * Checks the rename input and sends it to the group service, handing the name to
 * RenameGroupCallback for the update on screen.
 */
package com.quanevan.ymz.ui.group;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.InputDialog;

class RenameGroupListener implements InputDialog.InputListener {
    final GroupInfoActivity activity;

    RenameGroupListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public void onInput(String inputString) {
        // Null, empty or whitespace-only input only shows a toast; accepted input is sent
        // untrimmed.
        if (inputString == null || inputString.trim().length() <= 0) {
            activity.showToast("请输入新的名称");
            return;
        }
        // The same input string fills two modifyGroup arguments.
        CommonServiceApi.socialGroup.modifyGroup(
                activity.groupInfo.id,
                inputString,
                inputString,
                new RenameGroupCallback(this, inputString)
        );
    }
}
