/*
 * Something that loads a whole list and reports it through a ListCallback.
 */
package com.quanevan.ymz.model;

public interface DataSource<DATATYPE> {
    void load(ListCallback<DATATYPE> callback);
}
