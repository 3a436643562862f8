package com.quanevan.ymz.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.R;
import com.quanevan.ymz.adapter.FriendAdapter;
import com.quanevan.ymz.tools.ResultCallback;

import java.util.ArrayList;

public class FriendsFragment extends Fragment {
    private View rootView;
    GridView friendsGrid;
    ArrayList<FriendAdapter.FriendItem> friends;
    FriendAdapter adapter;
    public ResultCallback helper;
    public FriendsFragment() {

    }

    private void loadFriends(){
        // Requests friends with arguments 0 and 3; the result arrives in FriendsLoadCallback,
        // which rebuilds the list and the grid adapter.
        CommonServiceApi.socialFeed.queryFriends(0,3, new FriendsLoadCallback(this));
    }
    public void refresh(){
        // The list is null until the first load returns, so clearing is skipped then; the grid
        // is shown empty until the new result replaces it.
        if(friends != null) {
            friends.clear();
            if(adapter != null)
                adapter.notifyDataSetChanged();
        }
        loadFriends();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_panel, null);
        friendsGrid = rootView.findViewById(R.id.my_friends);
        // Four columns per row in the friends grid.
        friendsGrid.setNumColumns(4);
        // Loading starts only after friendsGrid is bound, because the callback writes to it
        // directly.
        loadFriends();
        return rootView;
    }

}
