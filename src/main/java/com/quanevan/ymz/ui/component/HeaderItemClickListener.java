/*
 * Click listener for list views with one header row: shifts the position down by one before
 * looking up the item and asking the handler.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;
import android.widget.AdapterView;

class HeaderItemClickListener implements AdapterView.OnItemClickListener {
    final PullRefreshListController holder;

    HeaderItemClickListener(PullRefreshListController holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // account for the reserved listHead
        int fixedPosition = position - 1;
        Object item = (holder.adapter.getItem(fixedPosition));

        // A true result means the handler changed something shown, so the list is redrawn.
        if (holder.itemHandler.onItemClicked(fixedPosition, item)) {
            holder.adapter.notifyDataSetChanged();
        }
    }
}
