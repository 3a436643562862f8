/*
 * Combines a page source, a row factory and an item click callback.
 */
package com.quanevan.ymz.ui.component;

import com.quanevan.ymz.model.PageSource;

public interface ListItemHandler<DATATYPE> extends
        PageSource<DATATYPE>,
        CellFactory<DATATYPE> {

    boolean onItemClicked(int position, DATATYPE data);
}
