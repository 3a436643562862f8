/*
 * Wires a text box and button to a search result list: it is the data source for a
 * CellListController, answering load by searching with the current keyword. Entering search mode
 * shows the result list and hides the empty view; leaving clears the input and swaps them back.
 * The keyword and mode are package fields set by the editor and button listeners.
 */
package com.quanevan.ymz.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.quanevan.ymz.model.DataSource;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.ui.adapter.base.CellFilter;

public class SearchController<DATATYPE, CELL> implements DataSource<DATATYPE>{
    String keyword;
    boolean searching;

    private SearchSource<DATATYPE> searchSource;

    EditText searchInput;
    private Button searchButton;

    private ListView resultList;

    CellListController<DATATYPE, CELL, ListView> resultController;

    private CellFilter<DATATYPE, CELL> cellBinder;

    private View emptyView;

    public SearchController(EditText input, Button button, ListView result, SearchSource<DATATYPE> module, com.quanevan.ymz.ui.adapter.base.CellFactory factory, LayoutInflater inflater, View emptyV) {
        keyword = null;

        searchSource = module;

        searchInput = input;
        searchButton = button;
        resultList = result;
        resultList.setVisibility(View.GONE);

        resultController = new CellListController<DATATYPE,CELL,ListView>(resultList, factory, inflater, this);
        // cellBinder is still null here, so no click handler is set until setCellBinder is called.
        resultController.setItemClickHandler(cellBinder);

        emptyView = emptyV;

        searching = false;

        searchButton.setOnClickListener(new SearchClickListener(this));
        input.setOnEditorActionListener(new SearchEditorListener(this));
    }

    @Override
    public void load(ListCallback<DATATYPE> callback) {
        // Uses whichever keyword the listeners stored last; before any search it is null.
        searchSource.search(keyword, callback);
    }


    public void setCellBinder(CellFilter<DATATYPE, CELL> binder) {
        cellBinder = binder;

        if (resultController != null) {
            resultController.setItemClickHandler(cellBinder);
        }
    }

    void setSearchMode(boolean search) {
        searching = search;

        if (searching) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);

            // The label becomes cancel while searching and search otherwise, so one button both
            // starts and ends a search.
            searchButton.setText("取消");
        }
        else {
            searchInput.setText("");
            searchButton.setText("搜索");

            resultList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
