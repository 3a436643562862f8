package com.quanevan.ymz.model.media;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.SShare;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

/**
 * Hands a page of shares to the list; a failure is shown as a toast and passed on as the error.
 */
class SharePageCallback implements ResponseListener<ShareResponse> {
    final ShareListLoader loader;
    final ListCallback<SShare> callback;

    SharePageCallback(ShareListLoader loader, ListCallback<SShare> callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResult(ShareResponse response, Exception e) {
        if (ResponseHelper.showResultToast(loader.activity, response, e, "加载分享绘本")) {
            callback.onResult(response.shares, null);
        } else {
            callback.onResult(null, new ServiceResult(response, e));
        }
    }
}
