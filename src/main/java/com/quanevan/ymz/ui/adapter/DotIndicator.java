/*
 * Builds a row of small dot images inside a given LinearLayout, one per page, and keeps them in
 * step with a ViewPager that it listens to for page changes. The constructor creates every dot at
 * once, with the first fully opaque and the rest at half alpha. On each selection it dims all dots
 * and brightens the selected one. All three pager callbacks are passed on to an optional
 * PageListener when one is set.
 */
package com.quanevan.ymz.ui.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanevan.ymz.R;
import com.quanevan.ymz.tools.ScreenUtils;

public class DotIndicator implements ViewPager.OnPageChangeListener
{
    public interface PageListener
    {
        void onScrollStateChanged(int state);

        void onPageScrolled2(int page, float offset, int pixelOffset);

        void onPageSelected2(int page);
    }

    private PageListener listener;

    /**
     * Indexed by page number; its length equals pageCount.
     */
    private ImageView dots[];
    private int pageCount;

    private void init(int pageCount, LinearLayout layout, Context context)
    {
        this.pageCount = pageCount;
        dots = new ImageView[pageCount];

        for( int i = 0 ; i < pageCount; i++){
            ImageView dot = new ImageView(context);
            dot.setImageResource(R.drawable.white_circle);
            dots[i] = dot;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(context, 7),
                    ScreenUtils.dpToPx(context, 7));
            // The margins are raw pixels, while the 7 by 7 size is converted from dp.
            layoutParams.setMargins(5, 0 ,5, 0);
            dot.setLayoutParams(layoutParams);
            if( i == 0)
                dot.setAlpha(1.0f);
            else
                dot.setAlpha(0.5f);

            layout.addView(dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null)
            listener.onScrollStateChanged(state);
    }

    @Override
    public void onPageScrolled(int page, float offset, int pixelOffset) {
        if (listener != null)
            listener.onPageScrolled2(page,offset,pixelOffset);
    }

    @Override
    public void onPageSelected(int page) {
        if (listener != null)
            listener.onPageSelected2(page);

        // page must lie in 0..pageCount-1, or the lookup in dots throws.
        for( int i = 0; i < pageCount; i ++){
           ImageView view = dots[i];
            view.setAlpha(0.5f);
        }

        dots[page].setAlpha(1.0f);
    }

    public DotIndicator(int pageCount, LinearLayout layout, Context context){
        init(pageCount, layout, context);
    }
}
