/*
 * Reports the result of a share removal and reloads the fragment's list when the toast helper
 * reports success.
 */
package com.quanevan.ymz.ui.group.classcontent;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;

class DeleteShareCallback implements ResponseListener<ShareResponse> {
    final DeleteShareConfirmListener parent;

    DeleteShareCallback(DeleteShareConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ShareResponse r, Exception e) {
        // The toast label joins "删除" with the provider title, so books and lessons get different
        // wording.
        if (ResponseHelper.showResultToast(parent.fragment.getActivity(), r, e, "删除" + parent.fragment.provider.getTitle())) {
            parent.fragment.loader.reload();
        }
    }
}
