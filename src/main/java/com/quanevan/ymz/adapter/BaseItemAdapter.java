package com.quanevan.ymz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Grid adapter over a list the caller owns. Subclasses build the cells; in share mode a tap on a
 * cell goes to itemCallback instead of the grid's item listener.
 */
public abstract class BaseItemAdapter extends BaseAdapter {

    public enum SHOW_TYPE {
        normal, isShare
    }

    public interface ItemClickCallback {
        void onItemClick(int position);
    }

    protected final Activity activity;
    protected final ArrayList items;

    public SHOW_TYPE showType = SHOW_TYPE.normal;
    public ItemClickCallback itemCallback;

    protected BaseItemAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Builds the adapter named by className, which needs a public (Activity, ArrayList)
     * constructor.
     */
    public static BaseItemAdapter create(String className, Activity activity, ArrayList items) throws Exception {
        // Any failure (unknown class, no such constructor, constructor throwing, or a class that
        // is not a BaseItemAdapter) surfaces as the declared Exception, the last one as a
        // ClassCastException.
        return (BaseItemAdapter) Class.forName(className)
                .getConstructor(Activity.class, ArrayList.class)
                .newInstance(activity, items);
    }

    /** Redraws the cells. */
    public void setShowMsgCount(boolean showMsgCount) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        if (showType == SHOW_TYPE.isShare) {
            // A fresh listener on each bind, because a recycled view would otherwise report the
            // position it was first built for.
            view.setOnClickListener(new ItemShareClickListener(this, position));
        }
        return view;
    }

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);
}
