/*
 * Finds a child view by id, unchecked-cast to the caller's type.
 */
package com.quanevan.ymz.ui;

import android.view.View;

public class ViewFinder {
    public static<T> T findView(View view, int viewId) {
        return (T) view.findViewById(viewId);
    }
}
