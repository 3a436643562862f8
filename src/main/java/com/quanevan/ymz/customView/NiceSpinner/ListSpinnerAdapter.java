/*
 * List-backed spinner adapter that hides the item at offset from the drop-down, while getItemAt
 * indexes the whole list.
 */
package com.quanevan.ymz.customView.NiceSpinner;

import android.content.Context;

import java.util.List;

public class ListSpinnerAdapter<T> extends BaseSpinnerAdapter {

    private final List<T> items;

    public ListSpinnerAdapter(Context context, List<T> items) {
        super(context);
        this.items = items;
    }

    @Override
    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        // The selected item is excluded, so the count is size minus one.
        return items.size() - 1;
    }

    @Override
    public T getItem(int i) {
        // Skips the selected index. For example, with offset 0, row 0 returns item 1.
        if (i >= offset)
            return items.get(i + 1);
        else
            return items.get(i);
    }
}
