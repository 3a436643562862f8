/*
 * Opens the chat screen for the user given at construction, putting that user under SUser.KEY and
 * a funPark flag set to true in the intent extras.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.user.UserChatActivity;

/**
 * 播放界面：开始聊天点击事件
 * activity:UserRecordActivity
 */
class ChatStartClickListener implements View.OnClickListener {

    final UserRecordActivity activity;
    final SUser user;

    ChatStartClickListener(UserRecordActivity activity, SUser poster) {
        this.activity = activity;
        this.user = poster;
    }

    @Override
    public void onClick(View v) {
        Intent chatIntent = new Intent(activity, UserChatActivity.class);
        chatIntent.putExtra(SUser.KEY, user);
        // The flag travels in a separate Bundle merged by putExtras, so the intent carries both
        // the user and the flag.
        Bundle b = new Bundle();
        b.putBoolean("funPark", true);
        chatIntent.putExtras(b);
        activity.startActivity(chatIntent);
    }
}
