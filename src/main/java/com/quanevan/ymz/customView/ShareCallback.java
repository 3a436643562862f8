/*
 * Result handler for a media-creation request made for a BackgroundView. It shows a long toast
 * with the view's context, saying either that sharing succeeded or that it failed and should be
 * retried later.
 */
package com.quanevan.ymz.customView;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.CreateMediaResponse;

class ShareCallback implements ResponseListener<CreateMediaResponse> {
    final BackgroundView backgroundView;

    ShareCallback(BackgroundView backgroundView) {
        this.backgroundView = backgroundView;
    }

    @Override
    public void onResult(CreateMediaResponse createMediaResponse, Exception exception) {
        // Success needs both a non-null response and no exception. Every other combination,
        // including a response that comes with an exception, shows the failure toast.
        if (createMediaResponse != null && exception == null) {
            Toast.makeText(backgroundView.getContext(), "分享成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(backgroundView.getContext(), "分享失败，稍后重试", Toast.LENGTH_LONG).show();
        }
    }
}
