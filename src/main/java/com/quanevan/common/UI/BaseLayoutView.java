package com.quanevan.common.UI;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment built from one layout. The layout is inflated and initViews called when the fragment
 * is created (right after it is added), so its views can be used before the fragment manager asks
 * for them in onCreateView.
 */
public abstract class BaseLayoutView extends Fragment {
    protected View contentView;

    private final int layoutResId;

    /**
     * The layout is inflated with the activity the fragment is attached to, so a fragment rebuilt
     * by the fragment manager (with no activity given) works the same.
     */
    public BaseLayoutView(Activity activity, int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView == null) {
            contentView = getActivity().getLayoutInflater().inflate(layoutResId, null);
            initViews();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return contentView;
    }
}
