/*
 * Closes the record screen when the bound view is clicked, without setting any result code.
 */
package com.quanevan.ymz.activity;

import android.view.View;

/**
 * 播放界面:点击结束按钮
 * activity:UserRecordActivity
 */
class FinishClickListener implements View.OnClickListener {

    final UserRecordActivity activity;

    FinishClickListener(UserRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
