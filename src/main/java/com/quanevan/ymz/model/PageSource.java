/*
 * Loads one page of items; PagedLoader passes a start index and an inclusive end index.
 */
package com.quanevan.ymz.model;

public interface PageSource<DATATYPE> {
    void loadPage(int start, int end, ListCallback<DATATYPE> callback);
}
