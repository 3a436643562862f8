/*
 * Opens the story's comment page in HomePageActivity.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;
import android.view.View;

import com.quanevan.service.common.ServiceConfig;
import com.quanevan.ymz.app.AppGlobals;

import java.net.URLEncoder;

class StoryShareClickListener implements View.OnClickListener {
    final UserRecordActivity activity;
    /**
     * Fills the first slot of the comment URL template.
     */
    final String storyId;

    StoryShareClickListener(UserRecordActivity activity, String storyId) {
        this.activity = activity;
        this.storyId = storyId;
    }

    @Override
    public void onClick(View v) {
        // 查询故事评论
        String url = String.format(ServiceConfig.sInst.ShareStoryCommmentBase, this.storyId, AppGlobals.currentUser.profile.userId, URLEncoder.encode(AppGlobals.currentUser.profile.token));
        Intent intent = new Intent(activity, HomePageActivity.class);
        // The target activity reads the page address from the "url" extra.
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
