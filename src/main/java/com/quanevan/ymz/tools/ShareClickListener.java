/*
 * Handles a click on the share panel's custom story entry by asking shareService to share the
 * story to all targets as EduStory content. The result goes to ShareResultCallback, which reads
 * this listener's context for its toast.
 */
package com.quanevan.ymz.tools;

import android.content.Context;
import android.view.View;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;

final class ShareClickListener implements View.OnClickListener {
    final String logoStoryId;
    final Context context;

    ShareClickListener(String storyId, Context ctx) {
        this.logoStoryId = storyId;
        this.context = ctx;
    }

    @Override
    public void onClick(View v) {
        CommonServiceApi.shareService.shareMedia(this.logoStoryId, ShareOption.eShareTargetType.all, "0", eContentType.EduStory, new ShareResultCallback(this));
    }
}
