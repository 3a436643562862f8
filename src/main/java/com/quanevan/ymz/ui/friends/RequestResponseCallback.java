package com.quanevan.ymz.ui.friends;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.ymz.app.AppGlobals;

// Callback for respondRequest - caches new friend on approve
class RequestResponseCallback implements ResponseListener<ServiceResponse> {
    final RequestActionListener listener;
    /**
     * This holds the segment index, where 0 means approve.
     */
    final int action;

    RequestResponseCallback(RequestActionListener listener, int action) {
        this.listener = listener;
        this.action = action;
    }

    @Override
    public void onResult(ServiceResponse res, Exception ex) {
        // A failed request has no response, so the exception is checked first.
        listener.binder.owner.progressDialog.dismiss();
        if (ex == null && res.isSucess()) {
            listener.binder.owner.responded = true;
        }
        boolean ok = ResponseHelper.showResultToast(listener.binder.owner.getActivity(), res, ex, action == 0 ? "同意添加好友" : "拒绝添加好友");
        // The friend is cached only when the toast helper reports success and the action was
        // approve.
        if (ok && action == 0) {
            // store approved user in friend cache
            AppGlobals.globalVars.dataStore.markOnline(listener.request.user);
        }
        // Reloads whether the call succeeded or failed, so the list matches the server either way.
        listener.binder.owner.requestList.reload();
    }
}
