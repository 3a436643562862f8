/*
 * Contract for sharing or reporting titled content from a given Context.
 */
package com.quanevan.ymz.model;

import android.content.Context;

public interface ShareActions {
    void share(Context context, String title, String content);
    void report(Context context, String title, String content);
}
