/*
 * Avatar tile for a social group. create inflates the layout and collects its views into a new
 * cell stored as the tag. bindGroup then sets the title and avatar and shows a logo only for class
 * groups. Avatar loading goes through PhotoCell.loadAvatar, which skips reloading an unchanged
 * URL.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.ui.adapter.base.Cell;

public class ClassAvatarCell extends PhotoCell implements Cell {

    ColorFiltImageView logo;

    TextView messageCount;
    TextView authorText = null;

    public static View create(LayoutInflater inflater, ViewGroup parent){
        // Inflated with no parent, so layout parameters on the XML root are not applied and the
        // view is not attached.
        View view = inflater.inflate(R.layout.layout_class_avatar, null);
        ClassAvatarCell cell = new ClassAvatarCell();

        cell.avatarView = view.findViewById(R.id.base_avatar);
        cell.authorText = view.findViewById(R.id.base_items_auther);
        cell.logo = view.findViewById(R.id.class_logo);
        cell.messageCount = view.findViewById(R.id.msg_count);

        cell.logo.setVisibility(View.INVISIBLE);
        // Both the logo and the message counter start hidden; only the logo is later made visible,
        // by bindGroup.
        cell.messageCount.setVisibility(View.INVISIBLE);

        view.setTag(cell);
        return view;
    }

    private void bindGroup(SGroupInfo info){
        authorText.setText(info.title);
        loadAvatar(info.photoUrl);
        // Only classes show the logo; it is hidden again for other groups on recycled views.
        if( info.groupType == eGroupType.inst_class){
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindData(Object data) {
        // Data that is not a group leaves the view unchanged.
        if( data instanceof SGroupInfo)
            bindGroup((SGroupInfo)data);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return create(inflater, parent);
    }
}
