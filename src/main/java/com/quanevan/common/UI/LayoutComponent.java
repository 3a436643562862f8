package com.quanevan.common.UI;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A page built from one layout. The layout is inflated, and initViews called, the first time the
 * component is attached to a container, so fields set by subclass constructors or initialisers are
 * ready when initViews runs. Until then rootView is null.
 */
public abstract class LayoutComponent implements Page {
    protected final Activity activity;
    protected final Context context;
    protected View rootView;

    private final int layoutResId;
    private ViewGroup container;

    /**
     * Only stores the arguments; inflating here would run initViews before subclass fields are
     * set.
     */
    public LayoutComponent(Activity activity, int layoutResId) {
        this.activity = activity;
        this.context = activity;
        this.layoutResId = layoutResId;
    }

    /**
     * Looks up and sets up the views; called once, right after the layout is inflated.
     */
    protected abstract void initViews();

    public Activity getActivity() {
        return activity;
    }

    /**
     * Returns the same activity as getActivity, already typed as Activity.
     */
    public Activity getContext() {
        return activity;
    }

    public LayoutInflater getInflater() {
        return activity.getLayoutInflater();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * The helpers below read rootView, so they work only from initViews onwards. The unchecked
     * cast fails at the caller's assignment when the view has another type.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public TextView findTextView(int id) {
        return (TextView) rootView.findViewById(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) rootView.findViewById(id);
    }

    public ViewGroup findViewGroup(int id) {
        return (ViewGroup) rootView.findViewById(id);
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Inflated against the container so its layout params apply, but not added, since it is
        // added below.
        if (rootView == null) {
            rootView = getInflater().inflate(layoutResId, container, false);
            initViews();
        }
        // A view can only have one parent; a page moved to another pane leaves the old one.
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        container.addView(rootView);
        this.container = container;

        // A page attached while its host is already running missed the host's resume; it starts
        // now like the pages that were there before.
        if (activity instanceof LifecycleOwner
                && ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // This runs on every attach while the host is resumed, so a page moved between panes
            // gets onResume again.
            resume();
        }
    }

    @Override
    public void attach(ViewGroup container) {
        attachTo(container);
    }

    /**
     * Removes the views from their container; they are kept and reused on the next attach.
     */
    @Override
    public void detach() {
        // When never attached nothing is removed; clearing the container makes isAttached false
        // either way.
        if (container != null && rootView != null) {
            container.removeView(rootView);
        }
        container = null;
    }

    @Override
    public boolean isAttached() {
        return container != null;
    }

    @Override
    public void setVisibility(int visibility) {
        // Ignored before the first attach; the views then start with the visibility their layout
        // gives them.
        if (rootView != null) {
            rootView.setVisibility(visibility);
        }
    }

    @Override
    public void start() {
        // A tab start is treated like a host resume, so onResume covers both.
        resume();
    }

    /**
     * The lifecycle hooks below run only once the views exist.
     */
    @Override
    public void resume() {
        if (rootView != null) {
            onResume();
        }
    }

    @Override
    public void pause() {
        if (rootView != null) {
            onPause();
        }
    }

    @Override
    public void stop() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }
}
