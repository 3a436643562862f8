/*
 * Passes an item click to the list handler with the adapter position unchanged, and redraws the
 * list when the handler returns true.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final PullRefreshListController holder;

    ItemClickListener(PullRefreshListController holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = (holder.adapter.getItem(position));

        if (holder.itemHandler.onItemClicked(position, item)) {
            holder.adapter.notifyDataSetChanged();
        }
    }
}
