/*
 * Toggles the list page's edit mode on each tap. The remove button shows the cancel-delete image
 * while editing and the delete image otherwise. The list is then refreshed.
 */
package com.quanevan.ymz.ui.group.homework;

import android.view.View;

import com.quanevan.ymz.R;

class DeleteToggleListener implements View.OnClickListener
{
    final GroupHomeworkListPage fragment;

    DeleteToggleListener(GroupHomeworkListPage fragmentIn) {
        fragment = fragmentIn;
    }

    @Override
    public void onClick(View v)
    {
        fragment.isEditing = !fragment.isEditing;
        if (fragment.isEditing) {
            fragment.removeButton.setBackgroundResource(R.drawable.ls_cancel_delete);
        }
        else {
            fragment.removeButton.setBackgroundResource(R.drawable.ls_delete_works);
        }
        fragment.pagedList.refresh();
    }
}
