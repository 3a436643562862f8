/*
 * Adapts ViewPager page events to PhotoPager's own listener: it logs scroll state and offsets at
 * verbose level and passes each selected index on, together with whether PhotoPager itself set the
 * page.
 */
package com.quanevan.ymz.ui.photoshow;

import android.support.v4.view.ViewPager;
import android.util.Log;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoPager pageController;

    PageChangeListener(PhotoPager pageController) {
        this.pageController = pageController;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        Log.v("setOnPageChangeListener", String.format("%d", i));
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
        Log.v("onPageScrolled", String.format("%d, %f, %d", i, f, j));
    }

    @Override
    public void onPageSelected(int i) {
        Log.v("onPageSelected", String.format("onPageSelected : %d", i));
        // Reading programmatic here works because ViewPager reports the selection from inside
        // setCurrentItem, while selectPage still has the flag set.
        if (pageController.listener != null) {
            pageController.listener.onPageSelected(i, pageController.programmatic);
        }
    }
}
