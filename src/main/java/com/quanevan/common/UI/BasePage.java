package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A tab page built from one layout. onResume runs when the host resumes or the tab starts, once
 * the views exist.
 */
public abstract class BasePage extends BaseView {

    /**
     * onResume runs only after the first attach has inflated the views.
     */
    public BasePage(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }
}
