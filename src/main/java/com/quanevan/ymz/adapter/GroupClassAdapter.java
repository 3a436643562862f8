/*
 * Renders user tiles from GroupItem wrappers: toGroupItems wraps a raw list with one class name,
 * and getView draws each wrapper as an avatar, a name and an add mark that shows while
 * showAddButton is true. Only wrappers whose className matches SUser get a photo and nickname.
 * setItems swaps the list and redraws; flipping showAddButton on an item shows only on the next
 * redraw, for example after notifyDataSetChanged.
 */
package com.quanevan.ymz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of users to pick from; a picked tile shows the add mark.
 */
public class GroupClassAdapter extends BaseAdapter {

    /** One tile: the user it shows, and whether it is picked. */
    public static class GroupItem {
        public final Object data;
        public final String className;
        /**
         * Unlike data and className this can change: callers flip it to mark a tile picked, and
         * getView reads it on every bind.
         */
        public boolean showAddButton;

        public GroupItem(Object data, String className) {
            this.data = data;
            this.className = className;
        }
    }

    /** Wraps each element, none picked; className names the elements' type. */
    public static List<GroupItem> toGroupItems(List list, String className) {
        List<GroupItem> items = new ArrayList<>();
        // Every element gets the same className, so the list should hold one type; a null list
        // throws NullPointerException here.
        for (Object data : list) {
            items.add(new GroupItem(data, className));
        }
        return items;
    }

    private final Context context;
    /**
     * Not final so setItems can replace it; the adapter holds the caller's list itself, so changes
     * to that list show on the next redraw.
     */
    private List<GroupItem> items;
    private final DisplayImageOptions options;

    public GroupClassAdapter(Context context, String groupType, List<GroupItem> items, DisplayImageOptions options) {
        this.context = context;
        this.items = items;
        this.options = options;
    }

    public void setItems(List<GroupItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GroupItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell carries its ViewHolder in its tag, so the findViewById lookups run only
        // when a cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_cell_add_user, parent, false);
            holder = new ViewHolder();
            holder.avatar = convertView.findViewById(R.id.add_user_avatar);
            holder.name = convertView.findViewById(R.id.add_user_name);
            holder.addMark = convertView.findViewById(R.id.add_user_mark);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupItem item = items.get(position);
        String photoUrl = null;
        String name = null;
        // Matched by fully qualified class name; any other className leaves photoUrl and name
        // null, so the loader is handed a null url and the name is blank.
        if (SUser.class.getName().equals(item.className)) {
            SUser user = (SUser) item.data;
            photoUrl = user.photourl;
            name = user.nickname;
        }
        // Text, image and mark are set on every bind, even with null values, so a recycled cell
        // keeps nothing from the item it showed before.
        holder.name.setText(name);
        ImageLoader.getInstance().displayImage(photoUrl, holder.avatar, options);
        holder.addMark.setVisibility(item.showAddButton ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        ImageView avatar;
        TextView name;
        ImageView addMark;
    }
}
