package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A pane (left panel or tab content) built from one layout; subclasses find their views in
 * initViews.
 */
public abstract class BaseLayout extends LayoutComponent {

    /**
     * Only stores the arguments; inflating waits for the first attach.
     */
    public BaseLayout(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }
}
