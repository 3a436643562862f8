/*
 * Handles the server's answer to a share deletion confirmed through ShareDeleteConfirmListener. On
 * success it reloads the fragment's adapter; otherwise it shows a short failure toast.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.ShareResponse;

// Callback class for delete operation
class DeleteResultCallback implements ResponseListener<ShareResponse> {
    DeleteResultCallback(ShareDeleteConfirmListener fragment) {
        this.fragment = fragment;
    }
    final ShareDeleteConfirmListener fragment;
    @Override
    public void onResult(ShareResponse response, Exception e) {
        // The exception is tested before isSucess(), so the response is only read when the call
        // did not throw.
        boolean success = e == null && response.isSucess();

        if (success) {
            // The list is refreshed from its source through the adapter rather than edited in
            // place.
            fragment.fragment.adapter.reload();
        } else {
            Toast.makeText(fragment.fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
        }
    }
}
