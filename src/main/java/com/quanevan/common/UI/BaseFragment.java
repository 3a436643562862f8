package com.quanevan.common.UI;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's base fragment, used in two ways:
 * - as a plain fragment (no-argument constructor) that a tab selector or an activity adds through
 *   the fragment manager; subclasses build their views in onCreateView;
 * - as a page (constructor with the activity and a layout) that is attached to a container: the
 *   layout is inflated and initView called on the first attach. The fragment is then also added,
 *   without a view, to the activity's fragment manager so that getActivity and startActivity work.
 */
public class BaseFragment extends UiFragment implements Page {
    protected Activity activity;
    protected Context context;
    protected View rootView;

    private int layoutResId;
    private ViewGroup container;

    public BaseFragment() {
    }

    public BaseFragment(Activity activity, int layoutResId) {
        this.activity = activity;
        this.context = activity;
        this.layoutResId = layoutResId;
    }

    /**
     * Page use: finds and sets up the views, once, right after the layout is inflated.
     */
    protected void initView() {
    }

    public LayoutInflater getInflater() {
        // A page has the activity from its constructor; a plain fragment has one only once it is
        // added.
        Activity host = (activity != null) ? activity : getActivity();
        return host.getLayoutInflater();
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Added without a view so getActivity and startActivity work. Committing now makes isAdded
        // true before the layout is inflated, and allowing state loss lets a page attach after the
        // host saved its state.
        if (!isAdded() && activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(this, null)
                    .commitNowAllowingStateLoss();
        }
        // Only the first attach inflates and calls initView; later attaches reuse the same views.
        if (rootView == null) {
            rootView = getInflater().inflate(layoutResId, container, false);
            initView();
        }
        // A view can have only one parent, so a page moved to another pane leaves the old one
        // first.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        container.addView(rootView);
        this.container = container;
    }

    @Override
    public void attach(ViewGroup container) {
        attachTo(container);
    }

    @Override
    public void detach() {
        // The views are kept, not destroyed, so the next attach shows them again with their state.
        if (container != null && rootView != null) {
            container.removeView(rootView);
        }
        container = null;
    }

    @Override
    public boolean isAttached() {
        return container != null;
    }

    /**
     * Page use: shows or hides the page's views and reports it like a tab change.
     */
    @Override
    public void setVisibility(int visibility) {
        // Before the first attach there are no views, and neither onVisibilityChanged nor onShow
        // runs.
        if (rootView != null) {
            rootView.setVisibility(visibility);
            onVisibilityChanged(visibility == View.VISIBLE);
            if (visibility == View.VISIBLE) {
                onShow();
            }
        }
    }

    /**
     * The fragment's own lifecycle comes from the fragment manager; a page has nothing more to do
     * when its host starts, pauses, resumes or stops.
     */
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }
}
