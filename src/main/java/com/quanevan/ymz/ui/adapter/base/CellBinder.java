/*
 * Generic callback that binds one data item to one cell object.
 */
package com.quanevan.ymz.ui.adapter.base;

public interface CellBinder<DATATYPE, CELL> {
    void bind(DATATYPE type, CELL cell);
}
