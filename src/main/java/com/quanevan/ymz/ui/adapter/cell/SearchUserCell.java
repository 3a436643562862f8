/*
 * A search-result row with an avatar and a nickname. It is created through a shared
 * reflection-based factory and filled from an SUser through the generic bindData entry.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.adapter.base.Cell;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class SearchUserCell extends PhotoCell implements Cell {

	public TextView nameView;
	/**
	 * One factory for the class, built from the cell's class and handed out by getFactory.
	 */
	private static CellFactory factory = new ReflectCellFactory<>(SearchUserCell.class);

	public static CellFactory getFactory() {
		return factory;
	}

	public void bindUser(SUser user) {
		loadAvatar(user.photourl);
		this.nameView.setText(user.nickname);
	}

	@Override
	public void bindData(Object data) {
		// Data of any other type is ignored and leaves the row as it was.
		if (data instanceof SUser) {
			bindUser((SUser) data);
		}
	}

	/**
	 * Builds a fresh cell and ties it to the new view through the view's tag. The instance this is
	 * called on is not the one bound to the returned view.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		SearchUserCell cell = new SearchUserCell();

		View convertView = inflater.inflate(R.layout.cell_list_search_user, container, false);

		cell.avatarView = convertView.findViewById(R.id.cell_list_search_user_photo);
		cell.nameView = convertView.findViewById(R.id.cell_list_search_user_name);

		convertView.setTag(cell);

		return convertView;
	}
}
