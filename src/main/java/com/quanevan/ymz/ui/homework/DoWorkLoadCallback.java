/*
 * Finishes a load of assignments to do. It sets the do-work icon but makes the action button
 * INVISIBLE, which keeps its space in the layout. It then passes the response and the error to
 * onAssignmentsLoaded, whether or not the load succeeded.
 */
package com.quanevan.ymz.ui.homework;

import android.view.View;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.AssignmentsResponse;
import com.quanevan.ymz.R;
import com.quanevan.ymz.model.ListCallback;

class DoWorkLoadCallback implements ResponseListener<AssignmentsResponse> {
    final HomeworkPanel owner;
    final ListCallback callback;

    DoWorkLoadCallback(HomeworkPanel owner, ListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(AssignmentsResponse resp, Exception exp) {
        owner.actionButton.setImageResource(R.drawable.ls_do_work);
        owner.actionButton.setVisibility(View.INVISIBLE);
        this.owner.onAssignmentsLoaded(this.callback, resp, exp);
    }
}
