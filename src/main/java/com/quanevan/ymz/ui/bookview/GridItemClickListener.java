/*
 * Grid click handler that starts loading the clicked item through its owner's loading-dialog path.
 * It always returns false.
 */
package com.quanevan.ymz.ui.bookview;

import com.quanevan.ymz.model.bookview.BookViewItem;
import com.quanevan.ymz.ui.adapter.base.CellFilter;
import com.quanevan.ymz.ui.adapter.cell.CircleCell;

class GridItemClickListener implements CellFilter<BookViewItem, CircleCell> {
    private final GridBookView owner;

    GridItemClickListener(GridBookView owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(int i, final BookViewItem item, CircleCell cell) {
        owner.loadBookWithDialog(item);
        return false;
    }
}
