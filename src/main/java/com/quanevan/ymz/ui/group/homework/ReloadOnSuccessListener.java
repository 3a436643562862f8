/*
 * Reloads the page's share list when an operation reports success; false leaves the list
 * untouched.
 */
package com.quanevan.ymz.ui.group.homework;

import com.quanevan.common.cominterface.BooleanCallback;

class ReloadOnSuccessListener implements BooleanCallback
{
    final GroupHomeworkListPage fragment;

    ReloadOnSuccessListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void accept(boolean success) {
        if (success) {
            fragment.pagedList.reload();
        }
    }
}
