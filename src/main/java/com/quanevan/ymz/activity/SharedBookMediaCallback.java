/*
 * Third step of the shared-book flow. After a successful media load it opens the book view with
 * the saved knowledge-base version and a BookDownloadListener that ends the flow. A failed request
 * or missing media dismisses the loading dialog here instead.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.GetMediaResponse;
import com.quanevan.ymz.app.AppGlobals;

class SharedBookMediaCallback implements ResponseListener<GetMediaResponse> {
    final HottestShareCallback parent;

    SharedBookMediaCallback(HottestShareCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(GetMediaResponse response, Exception e) {
        if (ResponseHelper.showResultToast(parent.handler.activity, response, e, "获取优眠库")) {
            if (response.media != null) {
                // The dialog stays shown here; BookDownloadListener dismisses it in onComplete.
                parent.handler.activity.openBookView(response.media, AppGlobals.kidsSetting.knowledgebaseVersion, new BookDownloadListener(this, response));
            } else {
                parent.handler.activity.loadingDialog.dismiss();
            }
        } else
            parent.handler.activity.loadingDialog.dismiss();
    }
}
