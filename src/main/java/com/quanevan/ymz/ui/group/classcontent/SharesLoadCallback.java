/*
 * Moves a page of group shares from the share service into the loader's list callback, with a
 * toast on failure.
 */
package com.quanevan.ymz.ui.group.classcontent;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.SharesResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class SharesLoadCallback implements ResponseListener<SharesResponse> {
    final ClassContentFragment fragment;
    final ListCallback callback;

    SharesLoadCallback(ClassContentFragment fragment, ListCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResult(SharesResponse r, Exception e) {
        // Both tabs use the same action label here, whatever the provider.
        if (ResponseHelper.showResultToast(fragment.getActivity(), r, e, "获取课程")) {
            // On success the error argument is null.
            callback.onResult(r.shares, null);
        } else {
            // On failure the list is null, and a ServiceResult carries the response and the
            // exception so the loader can handle the error.
            callback.onResult(null, new ServiceResult(r, e));
        }
    }
}
