/*
 * Predicate that decides, per index, whether a data item and its cell are accepted.
 */
package com.quanevan.ymz.ui.adapter.base;

public interface CellFilter<DATATYPE, CELL> {
    boolean accept(int index, DATATYPE data, CELL cell);
}
