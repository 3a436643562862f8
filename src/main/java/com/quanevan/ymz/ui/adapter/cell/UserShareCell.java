/*
 * A grid cell that shows only the snapshot image of a share. inflateView builds the view and tags
 * it with a new cell, and bindData passes SShare data to bindShare.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class UserShareCell extends PhotoCell implements Cell {

	public static View inflateView(LayoutInflater inflater, ViewGroup container) {
		View convertView = inflater.inflate(R.layout.grid_cell_user_share, container, false);

		UserShareCell cell = new UserShareCell();
		cell.avatarView = convertView.findViewById(R.id.grid_share_photo);

		convertView.setTag(cell);

		return convertView;
	}

	public void bindShare(SShare share) {
		loadAvatar(share.snapshotUrl);
	}

	@Override
	public void bindData(Object data) {
		// Any other data leaves the image unchanged.
		if (data instanceof SShare) {
			bindShare((SShare) data);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		return inflateView(inflater, container);
	}


}
