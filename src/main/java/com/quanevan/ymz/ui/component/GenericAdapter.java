/*
 * List adapter over a shared list that hands row creation and binding to a CellFactory, using the
 * row position as the item id.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class GenericAdapter<DATATYPE> extends BaseAdapter {

    private List<DATATYPE> items;
    CellFactory<DATATYPE> cellFactory;


    public GenericAdapter(List<DATATYPE> items, CellFactory<DATATYPE> cellFactory) {
        this.items = items;
        this.cellFactory = cellFactory;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DATATYPE getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Recycled views are reused as they are; only new rows are created, but every row is
        // rebound, so bindView must set all the state it shows.
        if (v == null) {
            v = cellFactory.createView(parent);
        }

        cellFactory.bindView(position, v, items.get(position));

        return v;
    }
}
