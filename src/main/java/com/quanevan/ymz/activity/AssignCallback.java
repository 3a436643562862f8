/*
 * Reports the result of a group assignment sent by AssignClickListener as a long toast. It shows
 * fixed text on success, or the server's message or the exception text on failure.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

// Callback class for assignment operation
class AssignCallback implements ResponseListener<ServiceResponse> {
    AssignCallback(AssignClickListener parent) {
        this.parent = parent;
    }
    final AssignClickListener parent;
    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // e is tested first, so isSucess() is read only when the call itself did not throw.
        boolean success = e == null && response.isSucess();
        
        if (success) {
            // parent.activity.activity is the context the toast is attached to.
            Toast.makeText(parent.activity.activity, "布置成功", Toast.LENGTH_LONG).show();
        } else {
            // The response's message is preferred, and the exception text is used only when no
            // response object came back.
            Toast.makeText(parent.activity.activity, response != null ? response.message : e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
