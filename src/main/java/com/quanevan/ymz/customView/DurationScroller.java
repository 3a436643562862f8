/*
 * Scroller that replaces every scroll duration with its own duration field, 1500 ms unless
 * setDuration changes it.
 */
package com.quanevan.ymz.customView;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    /**
     * Read when each scroll starts, so setDuration affects scrolls started later and not one
     * already running.
     */
    private int duration = 1500;

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int i) {
        this.duration = i;
    }

    /**
     * Without this override, the base Scroller would apply its own default duration instead of the
     * field.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    // The requested duration is ignored; the configured one is always used.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
