/*
 * Lists SUser search results through SearchUserCell's CellFactory: the factory inflates a row when
 * none is recycled and binds a user to the holder kept in the row's tag. The list is the caller's
 * own and is read on each getCount and getView.
 */
package com.quanevan.ymz.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.adapter.base.CellFactory;
import com.quanevan.ymz.ui.adapter.cell.SearchUserCell;

import java.util.List;

/**
 * User rows (avatar and nickname) for search results.
 */
public class UserListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<SUser> users;
    private final CellFactory factory = SearchUserCell.getFactory();

    public UserListAdapter(Activity activity, List<SUser> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public SUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = factory.createView(activity.getLayoutInflater(), parent);
        }
        // Binding runs for new and recycled rows alike, so a row always shows the user at its
        // current position.
        factory.bindCell(users.get(position), view.getTag());
        return view;
    }
}
