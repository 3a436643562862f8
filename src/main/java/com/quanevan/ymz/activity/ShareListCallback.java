/*
 * Passes one page of public shares from the service to the list controller's ListCallback.
 */
package com.quanevan.ymz.activity;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class ShareListCallback implements ResponseListener<ShareResponse> {
    final ShareListFragment fragment;
    final ListCallback callback;

    ShareListCallback(ShareListFragment fragment, ListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(ShareResponse response, Exception e) {
        // refresh is called before any branch, so it runs on success and failure alike.
        fragment.refresh();
        if (response != null && response.isSucess() && e == null) {
            callback.onResult(response.shares, null);
        } else if (response != null) {
            // When a response exists, its result is reported even if an exception was also set.
            callback.onResult(null, new ServiceResult(response));
        } else {
            // With no response, the exception alone builds the ServiceResult.
            callback.onResult(null, new ServiceResult(e));
        }
    }
}
