/*
 * Second step of the shared-book flow started by ShareBookClickListener. It takes the queried
 * public shares and loads the media of the first share through SharedBookMediaCallback. If there
 * are no shares or the request fails, it dismisses the loading dialog, which ends the flow here.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;

class HottestShareCallback implements ResponseListener<ShareResponse> {
    final ShareBookClickListener handler;

    HottestShareCallback(ShareBookClickListener parent) {
        this.handler = parent;
    }

    @Override
    public void onResult(ShareResponse res, Exception e) {
        if (ResponseHelper.showResultToast(handler.activity, res, e, "获取优眠库")) {
            if (res.shares != null && !res.shares.isEmpty()) {
                // Only the first share is used, and the loading dialog stays up for the next step.
                CommonServiceApi.mediaService.loadMedia(res.shares.get(0).mediaId, new SharedBookMediaCallback(this));
            } else {
                Toast.makeText(handler.activity, "没有找到优眠库", Toast.LENGTH_SHORT).show();
                handler.activity.loadingDialog.dismiss();
            }
        } else
            handler.activity.loadingDialog.dismiss();
    }
}
