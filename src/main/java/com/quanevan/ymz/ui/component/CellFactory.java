/*
 * Two-step row contract: create a view, then bind data to it.
 */
package com.quanevan.ymz.ui.component;

import android.view.View;
import android.view.ViewGroup;

public interface CellFactory<TYPE> {
    View createView(ViewGroup parent);

    void bindView(int position, View view, TYPE data);
}
