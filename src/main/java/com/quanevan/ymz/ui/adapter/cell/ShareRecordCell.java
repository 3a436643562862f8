/*
 * A grid cell for a share record that shows the author's avatar, the author's nickname and the
 * share title. Both inflateView and createView build it, and bindData routes SShare data to
 * bindShare with the action button hidden.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SShare;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class ShareRecordCell extends PhotoCell implements Cell {

	public TextView authorView;
	public TextView titleView;

	public static View inflateView(LayoutInflater inflater, ViewGroup container) {
		View convertView = inflater.inflate(R.layout.grid_cell_record_show, container, false);

		ShareRecordCell cell = new ShareRecordCell();
		cell.avatarView = convertView.findViewById(R.id.grid_cell_photo);
		cell.actionBtn = convertView.findViewById(R.id.grid_cell_action);
		cell.authorView = convertView.findViewById(R.id.grid_cell_auther);
		cell.titleView = convertView.findViewById(R.id.grid_cell_title);

		convertView.setTag(cell);

		return convertView;
	}

	/**
	 * Reads share.user for both the avatar and the author name, so the share must carry a user.
	 * The action button's visibility is set on every bind, so a reused view does not keep the
	 * previous state.
	 */
	public void bindShare(SShare share, boolean showAction) {
		loadAvatar(share.user.photourl);
		this.titleView.setText(share.title);
		this.authorView.setText(share.user.nickname);
		if (showAction) {
			actionBtn.setVisibility(View.VISIBLE);
		} else {
			actionBtn.setVisibility(View.GONE);
		}
	}

	@Override
	public void bindData(Object data) {
		if (data instanceof SShare) {
			// The generic data path always hides the action button.
			bindShare((SShare) data, false);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {

		return inflateView(inflater, container);
	}
}
