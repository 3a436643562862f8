/*
 * Forwards the recommended-stories reply to the fragment's handleShareResponse, which turns it
 * into a share list or an error for the paging callback.
 */
package com.quanevan.ymz.ui.recordshow;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.model.ListCallback;

class RecommendLoadCallback implements ResponseListener<ShareResponse> {
    final ShareDataSource loader;
    final ListCallback callback;

    RecommendLoadCallback(ShareDataSource shareDataSource, ListCallback callback) {
        this.loader = shareDataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(ShareResponse response, Exception e) {
        // Reaches the fragment through the data source that created this callback.
        loader.fragment.handleShareResponse(response, e, callback);
    }
}
