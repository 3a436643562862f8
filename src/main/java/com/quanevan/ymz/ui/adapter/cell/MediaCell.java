/*
 * Media grid cell built on PhotoCell: the cover goes into avatarView, alongside a small avatar,
 * top and bottom titles, and an action button that starts hidden. create builds the full cell.
 * createCoverOnly builds a variant that keeps the cover and bottom title but removes the avatar
 * and top title. Both store the cell as the view tag. bindData does nothing, so callers set
 * content through the public fields or PhotoCell methods.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.ui.adapter.base.Cell;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class MediaCell extends PhotoCell implements Cell {

    public TextView bottomTitle;
    public TextView topTitle;
    public ImageView avatar;

    private static CellFactory factory = new ReflectCellFactory<SearchUserCell>(SearchUserCell.class);

    public static View create(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.grid_cell_media, parent, false);
        MediaCell cell = new MediaCell();
        cell.avatarView = view.findViewById(R.id.base_cover);
        cell.avatar = view.findViewById(R.id.base_avatar);
        cell.topTitle =  view.findViewById(R.id.base_title_top);
        cell.bottomTitle = view.findViewById(R.id.base_title_bottom);

        cell.actionBtn = view.findViewById(R.id.grid_cell_action);
        // Stays hidden until PhotoCell.setActionType shows it for share or delete.
        cell.actionBtn.setVisibility(View.INVISIBLE);

        view.setTag(cell);
        return view;
    }

    /**
     * Performs the same lookups as create but does not tag the view, so the caller can adjust
     * visibility first.
     */
    private static MediaCell bindViews(View view){
        MediaCell cell = new MediaCell();
        cell.avatarView = view.findViewById(R.id.base_cover);
        cell.avatar = view.findViewById(R.id.base_avatar);
        cell.topTitle =  view.findViewById(R.id.base_title_top);
        cell.bottomTitle = view.findViewById(R.id.base_title_bottom);

        cell.actionBtn = view.findViewById(R.id.grid_cell_action);
        cell.actionBtn.setVisibility(View.INVISIBLE);

        return cell;
    }

    public static View createCoverOnly(LayoutInflater inflater, ViewGroup parent){
        View view = inflater.inflate(R.layout.grid_cell_media, parent, false);
        MediaCell cell = bindViews(view);
        cell.avatarView.setVisibility(View.VISIBLE);
        cell.avatar.setVisibility(View.GONE);
        // GONE frees the space these views took, unlike INVISIBLE.
        cell.topTitle.setVisibility(View.GONE);

        view.setTag(cell);
        return view;
    }

    @Override
    public void bindData(Object data) {

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}
