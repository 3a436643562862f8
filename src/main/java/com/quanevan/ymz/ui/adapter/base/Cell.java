/*
 * Contract for a list cell: createView builds a view for a parent, and bindData fills it from a
 * data object whose type the cell checks.
 */
package com.quanevan.ymz.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface Cell {

    View createView(LayoutInflater inflater, ViewGroup parent);

    void bindData(Object data);
}
