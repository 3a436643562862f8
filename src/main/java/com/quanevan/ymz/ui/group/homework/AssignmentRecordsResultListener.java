/*
 * Receives the result of the records screen started by AssignmentRecordsClickListener and may
 * reload the owning page's list.
 */
package com.quanevan.ymz.ui.group.homework;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;

class AssignmentRecordsResultListener implements ActivityResultHelper.ResultCallback
{
    final AssignmentRecordsClickListener parent;

    AssignmentRecordsResultListener(AssignmentRecordsClickListener parentIn) {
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
