package com.quanevan.ymz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.adapter.cell.GroupUserCell;

import java.util.ArrayList;

/**
 * Friend tiles: avatar, nickname and the unread red dot of the chat with that friend.
 */
public class FriendAdapter extends BaseAdapter {

    public static class FriendItem {
        public SUser user;

        public FriendItem(SUser user, int messageCount) {
            this.user = user;
        }
    }

    private final Activity activity;
    private final ArrayList<FriendItem> friends;

    public FriendAdapter(Activity activity, ArrayList<FriendItem> friends) {
        this.activity = activity;
        this.friends = friends;
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public FriendItem getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = GroupUserCell.createView(activity.getLayoutInflater(), parent);
        }
        ((GroupUserCell) view.getTag()).bindUser(friends.get(position).user);
        return view;
    }
}
