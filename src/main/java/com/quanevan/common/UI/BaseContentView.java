package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A content page (tab content or client pane) built from one layout; subclasses find their views
 * in initView.
 */
public abstract class BaseContentView extends LayoutComponent {

    public BaseContentView(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    protected abstract void initView();

    @Override
    protected final void initViews() {
        initView();
    }
}
