/*
 * Feedback button on the user info screen; a click opens the feedback screen through the
 * activity's feedbackAgent.
 */
package com.quanevan.ymz.activity;

import android.view.View;

class UserInfoFeedbackListener implements View.OnClickListener {

    final UserInfoActivity activity;

    /**
     * 打开反馈建议界面
     *
     * @param activity 上下文
     */
    UserInfoFeedbackListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.feedbackAgent.startFeedbackActivity();
    }
}
