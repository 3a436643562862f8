/*
 * Fills BaseItemAdapter's cells with ClassAvatarCell views: a new cell is made only when the grid
 * has none to recycle, and the cell object kept in the view's tag binds the element at that
 * position.
 */
package com.quanevan.ymz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quanevan.ymz.ui.adapter.cell.ClassAvatarCell;

import java.util.ArrayList;

/**
 * Group tiles (avatar, title and the class logo) over a list of SGroupInfo.
 */
public class GroupInfoAdapter extends BaseItemAdapter {

    public GroupInfoAdapter(Activity activity, ArrayList items) {
        super(activity, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = ClassAvatarCell.create(activity.getLayoutInflater(), parent);
        }
        ((ClassAvatarCell) view.getTag()).bindData(items.get(position));
        return view;
    }
}
