/*
 * Callback that receives a loaded list together with the ServiceResult describing the outcome.
 */
package com.quanevan.ymz.model;

import java.util.List;

public interface ListCallback<TYPE> {
    void onResult(List<TYPE> items, ServiceResult ex);
}
