/*
 * Row for an incoming friend request, showing the sender's avatar and the request text, with a
 * segment control in the layout. Unlike the other cells, createView inflates and wires the views
 * itself rather than delegating to a static create. The shared ReflectCellFactory reaches it
 * through a throwaway instance.
 */
package com.quanevan.ymz.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanevan.service.social.model.SRequest;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.SegmentControl;
import com.quanevan.ymz.ui.adapter.base.Cell;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.base.ReflectCellFactory;

public class FriendRequestCell extends PhotoCell implements Cell{

    public TextView messageText;
    public SegmentControl segmentControl;

    private static CellFactory factory = new ReflectCellFactory<FriendRequestCell>(FriendRequestCell.class);

    public static CellFactory getFactory(){return factory;}

    public void bindRequest(SRequest req){
        // Goes through PhotoCell, so an unchanged URL is not reloaded and a null or empty one
        // shows the default head.
        loadAvatar(req.user.photourl);
        messageText.setText(req.content);
    }

    @Override
    public void bindData(Object data) {
        if( data instanceof SRequest)
            bindRequest((SRequest)data);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.friend_req_list_item, parent, false);
        FriendRequestCell cell = new FriendRequestCell();
        cell.avatarView = view.findViewById(R.id.user_avatar_img);
        cell.messageText = view.findViewById(R.id.request_msg);
        // Stored here only as a field; bindRequest does not touch it.
        cell.segmentControl = view.findViewById(R.id.segment_control);

        view.setTag(cell);
        return view;
    }
}
