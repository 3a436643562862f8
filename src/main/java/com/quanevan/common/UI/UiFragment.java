package com.quanevan.common.UI;

import android.support.v4.app.Fragment;

/**
 * A fragment shown as one tab of a tab selector: the selector tells it when its tab is chosen or
 * left.
 */
public abstract class UiFragment extends Fragment {

    /**
     * onVisibilityChanged runs on every change; onShow follows it only when the tab is selected.
     */
    public void setTabSelected(boolean selected) {
        onVisibilityChanged(selected);
        if (selected) {
            onShow();
        }
    }

    /**
     * Called whenever the fragment is shown or hidden (its views may not exist yet).
     */
    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Called each time the fragment is shown.
     */
    public void onShow() {
    }
}
