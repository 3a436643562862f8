package com.quanevan.common.UI;

import android.app.Activity;

/**
 * A panel built from one layout. The host's resume, pause and stop reach the panel as onResume,
 * onPause and onDestroy, once its views exist.
 */
public abstract class BasePanel extends LayoutComponent {

    public BasePanel(Activity activity, int layoutResId) {
        super(activity, layoutResId);
    }

    @Override
    public void stop() {
        // A panel that was never attached has no views, so onDestroy is skipped.
        if (rootView != null) {
            onDestroy();
        }
    }

    /**
     * Runs on each host stop once the views exist.
     */
    protected void onDestroy() {
    }
}
