/*
 * Delivers the class groups fetched by GroupRangeListener to the class view, or shows a long
 * failure toast when the call fails or returns nothing.
 */
package com.quanevan.ymz.activity;

import android.widget.Toast;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.social.model.GroupsResponse;

import java.util.ArrayList;

// Callback class for class data results
class GroupsResultCallback implements ResponseListener<GroupsResponse> {
    GroupsResultCallback(GroupRangeListener parent) {
        this.parent = parent;
    }
    final GroupRangeListener parent;
    @Override
    public void onResult(GroupsResponse response, Exception e) {
        // All three checks are needed: no exception, a response object, and its success flag.
        boolean success = e == null && response != null && response.isSucess();
        if (success) {
            // The raw cast relies on groups being an ArrayList at run time; another List type
            // would throw ClassCastException.
            parent.activity.classView.onDataLoaded((ArrayList) response.groups);
        } else {
            Toast.makeText(parent.activity, "班级数据获取失败", Toast.LENGTH_LONG).show();
        }
    }
}
