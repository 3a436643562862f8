/*
 * Lets any ListAdapter feed the spinner by hiding the item at offset, the current selection, from
 * the drop-down. getItemAt still indexes the full wrapped list.
 */
package com.quanevan.ymz.customView.NiceSpinner;

import android.content.Context;
import android.widget.ListAdapter;

public class ListAdapterWrapper extends BaseSpinnerAdapter {

    private final ListAdapter adapter;

    public ListAdapterWrapper(Context context, ListAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public Object getItemAt(int position) {
        return adapter.getItem(position);
    }


    @Override
    public int getCount() {
        // One row fewer than the wrapped adapter because the selected item is left out. An empty
        // adapter gives -1.
        return adapter.getCount() - 1;
    }

    @Override
    public Object getItem(int position) {
        // Rows at or after offset read one item further on. For example, with offset 1, rows 0,1,2
        // return items 0,2,3.
        if (position >= offset)
            return adapter.getItem(position + 1);
        else
            return adapter.getItem(position);
    }
}
