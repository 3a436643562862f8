/*
 * On click, opens UserInfoActivity through the result helper, so the profile photo is reloaded
 * when it returns.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    UserInfoClickListener(MainActivity activity) {
        this.activity = activity;
    }
    final MainActivity activity;
    @Override
    public void onClick(View v) {
        // The intent is built with the application context.
        Intent intent = new Intent(activity.getApplicationContext(), UserInfoActivity.class);
        activity.resultHelper.startWithCallback(intent, new UserInfoResultListener(this));
        // Both transition animations are set to zero, so the screen opens without animation.
        activity.overridePendingTransition(0, 0);
    }
}
