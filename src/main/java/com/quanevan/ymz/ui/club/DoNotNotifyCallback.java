/*
 * Holds the member panel and its checkbox for the callback that receives the group's stored
 * do-not-disturb flag. The flag is handed on to an UpdateCheckBoxTask posted on the activity's
 * handler.
 */
package com.quanevan.ymz.ui.club;

import android.widget.CheckBox;

import com.quanevan.common.cominterface.BooleanCallback;

class DoNotNotifyCallback implements BooleanCallback {
    final GroupMemberInfoPanel panel;
    final CheckBox checkBox;

    DoNotNotifyCallback(GroupMemberInfoPanel panel, CheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void accept(final boolean donotdisturb) {

        // 回到主线程更新勾选框
        panel.activity.handler.post(new UpdateCheckBoxTask(this, donotdisturb));

    }

}
