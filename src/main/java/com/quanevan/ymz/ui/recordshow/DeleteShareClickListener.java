/*
 * Item click listener of the recommend grid. Tapping a cell opens a confirm dialog that, on the
 * positive button, removes that share from the recommendations through ConfirmDeleteListener.
 */
package com.quanevan.ymz.ui.recordshow;

import android.view.View;

import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;

class DeleteShareClickListener implements View.OnClickListener {
    final RecommendShareFragment fragment;

    DeleteShareClickListener(RecommendShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        // The cell view's tag must hold its SShare, because share.title is read right below.
        SShare share = (SShare) arg0.getTag();
        // Kept on the fragment, replacing any earlier dialog reference.
        fragment.shareDialog = new ConfirmDialog(fragment.getActivity());
        fragment.shareDialog.setTitle("删除推荐作品");
        fragment.shareDialog.setMessage("是否删除推荐作品" + share.title + "?");
        fragment.shareDialog.setPositiveButton("确定", R.drawable.background_blue, new ConfirmDeleteListener(DeleteShareClickListener.this, share));
        fragment.shareDialog.setNegativeButton("取消", R.drawable.background_red, null);
        fragment.shareDialog.show();
    }
}
