/*
 * Feeds the server's list of shares for the group homework page into the paging controller's
 * callback.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.SharesResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class SharesLoadCallback implements ResponseListener<SharesResponse>
{
    final GroupHomeworkListPage fragment;

    final ListCallback callback;

    SharesLoadCallback(GroupHomeworkListPage fragmentIn, ListCallback callbackIn) {
        fragment = fragmentIn;
        callback = callbackIn;
    }

    // callback API for page list controller
    @Override
    public void onResult(SharesResponse sharesResponse, Exception e) {
        // showResultToast judges success and shows its own toast. On success the shares go through
        // as given. On failure the callback gets null and a ServiceResult wrapping the response
        // and exception.
        if (ResponseHelper.showResultToast(fragment.getContext(), sharesResponse, e, "获取作业")) {
            callback.onResult(sharesResponse.shares, null);
        }
        else {
            callback.onResult(null, new ServiceResult(sharesResponse, e));
        }
    }
}
