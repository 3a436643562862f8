package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A page view built from one layout; subclasses find their views in initView.
 */
public abstract class BaseView extends LayoutComponent {

    public BaseView(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    protected abstract void initView();

    /**
     * Final so subclasses supply only initView, which runs once after inflation.
     */
    @Override
    protected final void initViews() {
        initView();
    }
}
