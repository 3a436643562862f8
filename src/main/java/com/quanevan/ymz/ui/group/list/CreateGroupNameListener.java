/*
 * Receives the class name typed into the create dialog and rejects a null or empty one with a
 * message; otherwise it shows a loading dialog while the create request runs.
 */
package com.quanevan.ymz.ui.group.list;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.InputDialog;
import com.quanevan.ymz.customView.LoadingDialog;

class CreateGroupNameListener implements InputDialog.InputListener {
    final ClassGroupSource source;
    final BooleanCallback callback;

    CreateGroupNameListener(ClassGroupSource source, BooleanCallback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onInput(String name) {
        if (name == null || name.length() == 0) {
            source.showToast("请输入班级名称");
        } else {
            LoadingDialog dialog = new LoadingDialog(source.activity);
            dialog.show();
            // The name is sent as both of the first two arguments, along with the current user's
            // institution code; the result callback dismisses the loading dialog.
            CommonServiceApi.socialGroup.joinGroupByCode(name, name, AppGlobals.currentUser.profile.adInst.code, new CreateGroupResultCallback(this, dialog));
        }
    }
}
