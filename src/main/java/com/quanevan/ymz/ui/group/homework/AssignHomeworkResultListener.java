/*
 * Receives the result of the assigning screen started by AssignHomeworkClickListener and may
 * reload the owning page's list.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class AssignHomeworkResultListener implements ActivityResultHelper.ResultCallback
{
    final AssignHomeworkClickListener parent;

    AssignHomeworkResultListener(AssignHomeworkClickListener parentIn) {
        parent = parentIn;
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Only request code 161 triggers a reload; any other code is ignored.
        if (requestCode == 161) {
            parent.fragment.pagedList.reload();
        }
    }
}
