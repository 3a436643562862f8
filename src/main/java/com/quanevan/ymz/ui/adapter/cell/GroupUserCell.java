/*
 * Builds and fills a grid cell that shows either a group or a user. createView inflates the
 * layout, wires the views into a new cell and stores that cell as the view's tag, and the bind
 * methods fill it later. Both bind paths load the avatar, set the name, set the action type to
 * none, and pass the red-dot view with the group's or user's identifier to the shared file
 * manager.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupRole;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class GroupUserCell extends PhotoCell {

	public TextView nameView;
	public ImageView roleIcon;
	public TextView redDotView;

	public static View createView(LayoutInflater inflater, ViewGroup container) {
		View convertView = inflater.inflate(R.layout.grid_cell_user, container, false);

		GroupUserCell cell = new GroupUserCell();
		cell.avatarView = convertView.findViewById(R.id.grid_cell_photo);
		cell.nameView = convertView.findViewById(R.id.grid_cell_name);
		cell.actionBtn = convertView.findViewById(R.id.grid_cell_action);
		cell.roleIcon = convertView.findViewById(R.id.grid_cell_user_role);
		cell.redDotView = convertView.findViewById(R.id.grid_cell_user_red_dot);

		convertView.setTag(cell);

		return convertView;
	}

	public void bindGroup(SGroupInfo group) {

		loadAvatar(group.photoUrl);
		this.nameView.setText(group.title);
		setActionType(eActionType.none);
		AppGlobals.globalVars.fileManager.update(redDotView, group.hxGroupId, false, false);
	}

	public void bindUser(SUser user) {

		loadAvatar(user.photourl);
		this.nameView.setText(user.nickname);
		setActionType(eActionType.none);
		AppGlobals.globalVars.fileManager.update(redDotView, user.hxUsername, false, false);
	}

	/**
	 * Binds the user first, then shows the given icon only for a group admin with a nonzero
	 * resource id. In every other case the icon is set to gone, so a reused view never keeps an
	 * earlier admin icon.
	 */
	public void bindUserRole(SUser user, int resId) {
		bindUser(user);

		if (user.role == eGroupRole.groupAdmin && resId != 0) {
			roleIcon.setBackgroundResource(resId);
			roleIcon.setVisibility(View.VISIBLE);
		} else {
			roleIcon.setVisibility(View.GONE);
		}
	}
}
