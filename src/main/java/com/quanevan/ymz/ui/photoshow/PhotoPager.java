/*
 * Wraps a ViewPager that shows one ImageView per bitmap source. It slows the page-change animation
 * to 400 ms and relays page selections to a single PageSelectListener. selectPage moves the pager
 * from code and marks that move with the programmatic flag, which PageChangeListener passes on so
 * listeners can tell it apart from a swipe.
 */
package com.quanevan.ymz.ui.photoshow;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.quanevan.ymz.customView.DurationScroller;
import com.quanevan.ymz.model.cache.BitmapSource;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PhotoPager {
    PageSelectListener listener;
    private int animDuration = 400;
    boolean programmatic = false;
    private ViewPager pager;


    public PhotoPager(ViewPager pager, ArrayList<BitmapSource> list) {
        this.pager = pager;
        setupAdapter(list);
    }

    /**
     * Views are created empty; the adapter sets each bitmap only when that page is instantiated.
     */
    private void setupAdapter(ArrayList<BitmapSource> list) {
        ArrayList<View> views = new ArrayList<>();
        for (int x = 0; x < list.size(); x++) {
            views.add(new ImageView(this.pager.getContext()));
        }
        pager.setAdapter(new PhotoPagerAdapter(views, list, pager.getContext()));
        // The reflective swap is wrapped so that, if the private field is absent or inaccessible,
        // the pager keeps its default scroll speed.
        try {
            // Swap the pager's internal scroller for one with a custom duration
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DurationScroller scroller = new DurationScroller(this.pager.getContext(), new AccelerateInterpolator());
            scroller.setDuration(animDuration);
            mScroller.set(this.pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    void selectPage(int index) {
        // Selecting the current page is skipped. The flag is cleared right after, so it is only
        // true during this synchronous call.
        if (index != pager.getCurrentItem()) {
            programmatic = true;
            pager.setCurrentItem(index);
            programmatic = false;
        }
    }

    void setListener(PageSelectListener pageSelectListener) {
        listener = pageSelectListener;
    }

    public interface PageSelectListener {
        void onPageSelected(int i, boolean z);
    }
}
