/*
 * Reports the result of an assignment confirmed in the dialog path as a long toast. It shows fixed
 * text on success, or the server message or the exception text otherwise.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;

// Callback class for assign operation
class AssignResultCallback implements ResponseListener<ServiceResponse> {
    AssignResultCallback(AssignDialogListener parent) {
        this.parent = parent;
    }
    final AssignDialogListener parent;
    @Override
    public void onResult(ServiceResponse response, Exception e) {
        // Checking e before isSucess() means the response is only read when no exception came
        // back.
        boolean success = e == null && response.isSucess();
        if (success) {
            Toast.makeText(parent.activity.activity, "布置成功", Toast.LENGTH_LONG).show();
        } else {
            // The server's message wins over the exception text whenever a response object exists.
            Toast.makeText(parent.activity.activity, response != null ? response.message : e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
