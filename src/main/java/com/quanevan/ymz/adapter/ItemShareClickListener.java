package com.quanevan.ymz.adapter;

import android.view.View;

/**
 * In share mode, hands the tapped cell's position to the adapter's item callback.
 */
class ItemShareClickListener implements View.OnClickListener {
    final BaseItemAdapter adapter;
    /**
     * Fixed when the cell is bound; a rebind replaces the whole listener.
     */
    final int position;

    ItemShareClickListener(BaseItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no callback the tap does nothing; it is not passed on to the grid's item listener.
        if (adapter.itemCallback != null) {
            adapter.itemCallback.onItemClick(position);
        }
    }
}
