/*
 * Toggles the recommend fragment's selectMode, swaps the remove button icon to match and asks the
 * grid helper to redraw.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.ymz.R;

class DeleteToggleClickListener implements View.OnClickListener {
    final RecommendShareFragment fragment;

    DeleteToggleClickListener(RecommendShareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * selectMode is flipped before the check below, so the branch sees the new value.
     */
    @Override
    public void onClick(View arg0) {
        // 切换删除模式
        fragment.selectMode = !fragment.selectMode;
        if (fragment.selectMode) {
            // 进入删除模式
            fragment.removeButton.setImageResource(R.drawable.ls_cancel_delete);
        } else {
            // 取消删除模式
            fragment.removeButton.setImageResource(R.drawable.ls_delete_story);
        }
        // 更新Grid
        fragment.listHelper.notifyDataChanged();
    }
}
