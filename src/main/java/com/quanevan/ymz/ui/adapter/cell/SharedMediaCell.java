/*
 * A grid cell for shared media that shows a cover image, the author's nickname and the title.
 * inflateView inflates the layout and stores a new cell in the view's tag, and createView
 * delegates to it.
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
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class SharedMediaCell extends PhotoCell implements Cell {

    public TextView authorView;
    public TextView titleView;
    private static CellFactory factory = new ReflectCellFactory<>(SharedMediaCell.class);

    public static View inflateView(LayoutInflater inflater, ViewGroup container) {
        View convertView = inflater.inflate(R.layout.grid_cell_shared_media, container, false);

        SharedMediaCell cell = new SharedMediaCell();
        // The cover goes into the inherited avatar view, so loadAvatar draws the cover image.
        cell.avatarView = convertView.findViewById(R.id.shared_media_cover);
        cell.authorView = convertView.findViewById(R.id.shared_media_auther);
        cell.titleView = convertView.findViewById(R.id.shared_media_title);
        cell.actionBtn = convertView.findViewById(R.id.shared_media_action);

        convertView.setTag(cell);

        return convertView;
    }

    /**
     * Loads the share's snapshot image as the cover rather than the user's photo. It reads the
     * nickname from share.user, which must be set.
     */
    public void bindShare(SShare share) {
        loadAvatar(share.snapshotUrl);
        this.authorView.setText(share.user.nickname);
        this.titleView.setText(share.title);
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflateView(inflater, container);
    }
}
