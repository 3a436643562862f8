/*
 * Receives the share picked in the story picker and asks for confirmation in a dialog. Confirming
 * passes the share to ConfirmAddListener; the negative button has no listener.
 */
package com.quanevan.ymz.ui.recordshow;

import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.tools.ResultCallback;

class AddRecommendListener implements ResultCallback {
    final RecommendStroiesActivity activity;

    AddRecommendListener(RecommendStroiesActivity a) {
        this.activity = a;
    }

    @Override
    public void onResult(Boolean success, Object data) {
        // data must be an SShare; ShareClickHandler passes the tapped share here.
        final SShare share = (SShare) data;
        // Kept on the activity, and each pick replaces the previous dialog reference.
        activity.shareDialog = new ConfirmDialog(activity);
        activity.shareDialog.setTitle("添加推荐作品");
        activity.shareDialog.setMessage("是否分享把" + share.title + "设置为推荐作品?");
        activity.shareDialog.setPositiveButton("确定", R.drawable.background_blue, new ConfirmAddListener(AddRecommendListener.this, share));
        activity.shareDialog.setNegativeButton("取消", R.drawable.background_red, null);
        activity.shareDialog.show();
    }
}
