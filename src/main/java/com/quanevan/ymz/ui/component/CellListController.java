/*
 * Drives a list view from a data source: reload empties the rows and asks the source to load, and
 * the source answers through onResult, which replaces the items and refreshes the adapter. Rows
 * are built by the external cell factory and bound through the cell object kept in the view tag,
 * with an optional extra binder; clicks go to an optional handler. The items list is shared by
 * reference with the adapter and the click listener, so it should change only here, followed by
 * notifyDataSetChanged.
 */
package com.quanevan.ymz.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.quanevan.ymz.model.DataSource;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;
import com.quanevan.ymz.ui.adapter.base.CellBinder;
import com.quanevan.ymz.ui.adapter.base.CellFilter;

import java.util.ArrayList;
import java.util.List;

public class CellListController<DATATYPE, CELL, LISTVIEW extends AbsListView> implements ListCallback<DATATYPE>, CellFactory<DATATYPE> {

    List<DATATYPE> items;
    private GenericAdapter<DATATYPE> adapter;
    private DataSource<DATATYPE> dataSource;
    private com.quanevan.ymz.ui.adapter.base.CellFactory cellCreator;
    private LayoutInflater layoutInflater;
    private CellBinder<DATATYPE, CELL> cellBinder;
    CellFilter<DATATYPE, CELL> itemClickHandler;


    public CellListController(LISTVIEW view, com.quanevan.ymz.ui.adapter.base.CellFactory cellFactory, LayoutInflater layoutInflater, DataSource<DATATYPE> dataSource) {

        items = new ArrayList<>();

        this.cellCreator = cellFactory;
        this.layoutInflater = layoutInflater;

        // The controller itself is the adapter's cell factory, so getView calls back into
        // createView and bindView here.
        adapter = new GenericAdapter<DATATYPE>(items, this);
        view.setAdapter(adapter);

        this.dataSource = dataSource;

        view.setOnItemClickListener(new CellClickListener(this));
    }

    @Override
    public View createView(ViewGroup parent) {
        return this.cellCreator.createView(layoutInflater, parent);
    }

    /**
     * Items are cleared and the adapter told before loading, so the list never shows rows that are
     * gone.
     */
    public void reload() {
        items.clear();
        adapter.notifyDataSetChanged();
        this.dataSource.load(this);
    }

    /*****************************
     * Data Bind
     *****************************/
    @Override
    public void bindView(int position, View view, DATATYPE item) {
        // Relies on the factory's createView having stored the cell object in the view tag.
        CELL cell = (CELL) view.getTag();
        cellCreator.bindCell(item, cell);

        if (cellBinder != null) {
            cellBinder.bind(item, cell);
        }
    }

    public void setCellBinder(CellBinder<DATATYPE, CELL> binder) {
        this.cellBinder = binder;
    }

    public void setItemClickHandler(CellFilter<DATATYPE, CELL> clickHandler) {
        this.itemClickHandler = clickHandler;
    }


    /**
     * On error the list keeps what it holds; a null list with no error empties the list.
     */
    @Override
    public void onResult(List<DATATYPE> data, ServiceResult error) {
        if (error == null) {
            items.clear();

            if (data != null) {
                items.addAll(data);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
