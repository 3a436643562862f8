package com.quanevan.common.UI;

import android.view.ViewGroup;

/**
 * A piece of a screen that is attached to a container once (the first time it is shown) and is
 * then only shown or hidden. The host forwards its lifecycle through start, pause and resume.
 */
public interface ViewComponent {

    /**
     * Called every time the host comes to the front, whether or not the component is attached.
     */
    void start();

    void pause();

    void resume();

    /**
     * True from attachTo until detach.
     */
    boolean isAttached();

    /**
     * Adds the component's views to the container.
     */
    void attachTo(ViewGroup container);

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    void setVisibility(int visibility);
}
