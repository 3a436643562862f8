/*
 * Asks for confirmation before sharing when a grid item is clicked. The positive button carries
 * the clicked position to a ShareConfirmListener, and the negative button gets no listener.
 */
package com.quanevan.ymz.customView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.BaseItemAdapter;

class BackgroundShareListener implements BaseItemAdapter.ItemClickCallback {
    final BackgroundView view;

    BackgroundShareListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(int position) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.view.activity);
        confirmDialog.setTitleText("\u5206\u4eab");
        confirmDialog.setMessageText("\u662f\u5426\u5206\u4eab\u7ed9\u597d\u53cb");
        // The position is captured now, so the confirm step acts on the item that was clicked.
        confirmDialog.setPositiveButton("\u786e\u5b9a", R.drawable.background_cyan, new ShareConfirmListener(this, position));
        confirmDialog.setNegativeButton("\u53d6\u6d88", R.drawable.background_red, null);
        confirmDialog.show();
    }
}
