/*
 * On click, shows a loading dialog and asks the main activity for its group list, with
 * ChatGroupsCallback handling the answer.
 */
package com.quanevan.ymz.activity;

import android.view.View;

import com.quanevan.ymz.customView.LoadingDialog;

class ChatGroupsClickListener implements View.OnClickListener {
    ChatGroupsClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        // The dialog is stored on the activity so that ChatGroupsCallback can dismiss it later.
        activity.loadingDialog = new LoadingDialog.SimpleLoadingDialog(activity.self);
        activity.loadingDialog.show();
        activity.loadGroupList(new ChatGroupsCallback(this));
    }
}
