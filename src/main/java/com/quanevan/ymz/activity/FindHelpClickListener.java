/*
 * On click, opens FindHelpActivity through the activity's result helper, so that returning from it
 * refreshes the friends fragment.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.ui.friends.FindHelpActivity;

class FindHelpClickListener implements View.OnClickListener {
    FindHelpClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindHelpActivity.class);
        // resultHelper calls FindHelpResultListener when FindHelpActivity returns.
        activity.resultHelper.startWithCallback(intent, new FindHelpResultListener(this));
    }
}
