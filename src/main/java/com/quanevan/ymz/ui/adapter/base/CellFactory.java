/*
 * Creates views and binds data to the cell object a view carries, with both passed as untyped
 * parameters.
 */
package com.quanevan.ymz.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface CellFactory {
    View createView(LayoutInflater inflater, ViewGroup parent);
    void bindCell(Object data, Object cell);
}
