/*
 * Auto-hides a set of views, such as a top bar, by sliding them above the screen after a delay,
 * and slides them back on demand. addView registers a view and starts LayoutPollRunnable, which
 * calls measureItems until each view's resting Y is known. slide animates every view either to
 * that Y or to minus its height. scheduleHide posts one delayed HideRunnable, and show cancels it,
 * clears the flag and slides the views back.
 */
package com.quanevan.ymz.ui.photoshow;

import android.os.Handler;
import android.view.View;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class SlideHideController {
    private int delayMs;
    private Runnable hideTask;
    private ArrayList<SlideItem> items;
    Runnable layoutTask;
    Handler handler;
    /**
     * True from scheduleHide until show(); while it is true, further scheduleHide calls are
     * ignored, even after the hide has run.
     */
    private boolean scheduled;

    public SlideHideController(int delayMs) {
        this.items = new ArrayList<>();
        this.scheduled = false;
        this.hideTask = new HideRunnable(this);
        handler = new Handler();
        this.delayMs = delayMs;
        this.layoutTask = new LayoutPollRunnable(this);
    }

    /**
     * Registers a view to slide; its resting Y is measured once it has been laid out.
     */
    public void addView(View view) {
        SlideItem item = new SlideItem();
        item.view = view;
        this.items.add(item);
        this.handler.post(this.layoutTask);
    }

    void scheduleHide() {
        if (!this.scheduled) {
            this.scheduled = true;
            this.handler.postDelayed(this.hideTask, (long) this.delayMs);
        }
    }

    public void slide(boolean show) {
        for (SlideItem item : this.items) {
            View view = item.view;
            // Hiding puts the bottom edge at 0: a bar of height 120 at Y 0 gets target -120 and
            // delta -120. originalY stays 0 until the view is measured.
            float targetY = show ? item.originalY : (float) (-view.getHeight());
            float delta = targetY - view.getY();
            // Truncating to int skips moves under one pixel, for example 0.6 becomes 0, and so
            // also skips views already at their target.
            if (((int) delta) != 0) {
                TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, delta);
                animation.setDuration(600L);
                animation.setAnimationListener(new SlideAnimationListener(this, view, targetY));
                view.startAnimation(animation);
            }
        }
    }

    public void show() {
        this.handler.removeCallbacks(this.hideTask);
        this.scheduled = false;
        this.slide(true);
    }

    // Records each view's resting Y once it has been laid out; true when all are known.
    public boolean measureItems() {
        boolean ready = true;
        for (SlideItem item : this.items) {
            // Zero width or height means the view is not laid out yet, so the item is retried on
            // the next poll.
            if (!item.measured) {
                if (item.view.getHeight() > 0 && item.view.getWidth() > 0) {
                    item.originalY = item.view.getY();
                    item.measured = true;
                    continue;
                }
                ready = false;
            }
        }
        return ready;
    }

    private class SlideItem {
        View view;
        boolean measured;
        float originalY;
    }
}
