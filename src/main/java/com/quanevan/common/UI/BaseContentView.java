package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A content page (tab content or client pane) built from one layout; subclasses find their views
 * in initView.
 */
public abstract class BaseContentView extends BaseView {

    /**
     * The layout is inflated on the first attach, not here; until then rootView is null.
     */
    public BaseContentView(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }
}
