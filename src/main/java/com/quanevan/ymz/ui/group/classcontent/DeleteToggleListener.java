/*
 * Delete-button handler that switches the fragment between normal mode and delete mode.
 */
package com.quanevan.ymz.ui.group.classcontent;

import android.view.View;

import com.quanevan.ymz.ui.adapter.cell.PhotoCell;

class DeleteToggleListener implements View.OnClickListener {
    final ClassContentFragment fragment;

    DeleteToggleListener(ClassContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A toggle: delete becomes none, and none becomes delete.
        fragment.actionType = (fragment.actionType == PhotoCell.eActionType.delete) ? PhotoCell.eActionType.none : PhotoCell.eActionType.delete;
        // Refreshing the loader rebinds the cells, and bindView then applies the new mode to each
        // of them.
        fragment.loader.refresh();
    }
}
