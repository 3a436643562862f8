/*
 * Pager adapter over two parallel lists of the same length, prebuilt ImageViews and their bitmap
 * sources, matched by position; each page's key object is the view itself.
 */
package com.quanevan.ymz.ui.photoshow;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.ymz.model.cache.BitmapSource;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    private ArrayList<BitmapSource> photos;
    private ArrayList<View> views;

    public PhotoPagerAdapter(ArrayList<View> arraylist, ArrayList<BitmapSource> arrayList, Context context) {
        photos = arrayList;
        views = arraylist;
    }

    public void clear() {
        this.photos.clear();
        this.views.clear();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Removes only the view from the container; the bitmap stays set on it.
        viewGroup.removeView(this.views.get(i));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    /**
     * Loads the bitmap when the page is created, inserts the view at index 0 of the container and
     * returns the view as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ImageView imageView = (ImageView) this.views.get(i);
        imageView.setImageBitmap(this.photos.get(i).getBitmap());
        viewGroup.addView(this.views.get(i), 0);
        return this.views.get(i);
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        // Identity match works because instantiateItem returns the view itself as the key.
        return paramView == paramObject;
    }
}
