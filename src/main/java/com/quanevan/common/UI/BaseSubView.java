package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A view built from one layout that is placed inside another screen's container (or shown as a
 * left page). rootView stays null until it is attached.
 */
public abstract class BaseSubView extends LayoutComponent {

    /**
     * Nothing is inflated here; rootView is set on the first attachTo.
     */
    public BaseSubView(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }
}
