/*
 * Forwards a public-shares reply for newest or hottest stories to the fragment's
 * handleShareResponse, which passes shares or an error to the paging callback.
 */
package com.quanevan.ymz.ui.recordshow;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;
import com.quanevan.ymz.model.ListCallback;

class StoryLoadCallback implements ResponseListener<ShareResponse> {
    final ShareDataSource loader;
    final ListCallback callback;

    StoryLoadCallback(ShareDataSource shareDataSource, ListCallback callback) {
        this.loader = shareDataSource;
        this.callback = callback;
    }

    @Override
    public void onResult(ShareResponse response, Exception e) {
        // Handled the same way as RecommendLoadCallback; only the request that created this
        // callback differs.
        loader.fragment.handleShareResponse(response, e, callback);
    }
}
