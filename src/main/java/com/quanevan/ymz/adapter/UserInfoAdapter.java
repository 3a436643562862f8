/*
 * Shows a list of UserInfoItem rows, each a title, a value and an optional trailing icon, from a
 * list held by reference. Rows are inflated once and their views cached in a holder stored in the
 * view's tag. Every bind sets the title, icon and value again, so changes made through setValue
 * appear after the list is redrawn.
 */
package com.quanevan.ymz.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.ymz.R;

import java.util.ArrayList;

public class UserInfoAdapter extends BaseAdapter {

	public static class UserInfoItem {
		String title = "";
		String value = "";
		String key = "";
		boolean showIcon = false;
		
		/**
		 * Null arguments keep the "" defaults, so the title is never null after construction and
		 * the length check in getView cannot hit a null title.
		 */
		public UserInfoItem(String key, String title, String value, boolean showIcon) {
			if (key != null)
				this.key = key;
			
			if (title != null)
				this.title = title;
			if (value != null)
				this.value = value;
			this.showIcon = showIcon;
		}

		public String getTitle() {
			return this.title;
		}

		public void setValue(String value) {
			this.value = value;
		}

		public String getValue() {
			return this.value;
		}
		
		public String getKey() {
			return this.key;
		}
		
		public boolean isShowIcon() {
			return this.showIcon;
		}
	}

	class UserInfoViewHolder {
		TextView nameView = null;
		TextView valueView = null;
		ImageView iconView = null;
	}

	Activity activity;
	ArrayList<UserInfoItem> items;
	LayoutInflater inflater = null;

	public UserInfoAdapter(Activity activity, ArrayList<UserInfoItem> items) {
		this.activity = activity;
		this.items = items;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// items must be non-null by the time the list is drawn.
		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserInfoViewHolder holder = null;
		if (convertView == null) {
			holder = new UserInfoViewHolder();

			convertView = inflater.inflate(R.layout.user_info_list_item, null);

			holder.nameView = convertView.findViewById(R.id.user_info_items_name);
			holder.valueView = convertView.findViewById(R.id.user_info_items_value);
			holder.iconView = convertView.findViewById(R.id.user_info_items_icon);
			convertView.setTag(holder);
		} else {
			holder = (UserInfoViewHolder) convertView.getTag();
		}
		// A title shorter than two characters hides the name view with GONE, so it takes no space.
		// For example, "" or "A" hides it, while "Name" shows it.
		if (items.get(position).getTitle().length() > 1) {
			holder.nameView.setText(items.get(position).getTitle());
			holder.nameView.setVisibility(View.VISIBLE);
		} else {
			holder.nameView.setVisibility(View.GONE);
		}
		
		// INVISIBLE rather than GONE keeps the icon's space in the row, so the layout stays the
		// same whether or not the icon shows.
		if (items.get(position).isShowIcon()) {
			holder.iconView.setVisibility(View.VISIBLE);
		} else {
			holder.iconView.setVisibility(View.INVISIBLE);
		}
		
		holder.valueView.setText(items.get(position).getValue());
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

}
