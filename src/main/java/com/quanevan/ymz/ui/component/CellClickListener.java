/*
 * Forwards a list row click to the controller's click handler with the row's position, its item
 * and the cell object held in the view's tag.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;
import android.widget.AdapterView;

class CellClickListener implements AdapterView.OnItemClickListener {
    final CellListController owner;

    CellClickListener(CellListController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.itemClickHandler != null) {
            owner.itemClickHandler.accept(position, owner.items.get(position), view.getTag());
        }
    }
}
