/*
 * Searches by keyword and returns the matches through a list callback.
 */
package com.quanevan.ymz.ui.component;

import com.quanevan.ymz.model.ListCallback;

public interface SearchSource<DATATYPE>{
    void search(String keyword, ListCallback<DATATYPE> callback);
}
