/*
 * Builds a three-tab screen on a LeftMenuFragment title bar: a search over all users, the friend
 * grid, and the friend request list, each bound to a button. The title bar starts by showing the
 * signed-in user and later shows whoever is tapped in the search or grid tab. On finish the
 * activity reports result code 161 if the request tab recorded a response.
 */
package com.quanevan.ymz.ui.friends;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.LeftMenuFragment;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.component.FragmentPanelActivity;

/**
 * Activity for searching users and managing friend requests (helpers).
 * When requests were responded to, returns result code 161 so the caller knows to refresh.
 */
public class FindHelpActivity extends FragmentPanelActivity {
    LeftMenuFragment titleBar;
    UserSearchFragment allUsersSource;
    FriendRequestFragment messageFragment;
    FriendGridFragment myHelpSource;

    /**
     * Copies only photo, nickname, location and id from the global current user's profile into a
     * new SUser for the title bar. This needs currentUser and its profile to be set.
     */
    private SUser buildSelfUser() {
        SUser self = new SUser();
        self.photourl = AppGlobals.currentUser.profile.photourl;
        self.nickname = AppGlobals.currentUser.profile.nickname;
        self.location = AppGlobals.currentUser.profile.location;
        self.userId = AppGlobals.currentUser.profile.userId;
        return self;
    }

    @Override
    public void finish() {
        // Notify caller if any requests were responded to
        if (messageFragment.responded) {
            // responded is set by RequestResponseCallback after a successful approve or refuse. It
            // reads messageFragment, which is assigned in onCreate.
            setResult(161);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        titleBar = new LeftMenuFragment(this);
        showFragment(titleBar);
        titleBar.setTopLayoutVisibility(View.VISIBLE);

        Button addBtn = titleBar.addButton("添加互助").getButton();
        Button myHelpBtn = titleBar.addButton("我的互助").getButton();
        Button msgBtn = titleBar.addButton("消息").getButton();

        // Tab 1: Search all users
        allUsersSource = new UserSearchFragment();
        allUsersSource.setDataSource(new AllUsersDataSource(this));
        allUsersSource.setTitleBar(titleBar);
        bindButton(addBtn, R.drawable.ls_common_btn, R.drawable.ls_common_btn_selected, allUsersSource);

        // Tab 2: My helpers (friends list)
        myHelpSource = new FriendGridFragment();
        myHelpSource.setTitleBar(titleBar);
        bindButton(myHelpBtn, R.drawable.ls_common_btn, R.drawable.ls_common_btn_selected, myHelpSource);

        // Tab 3: Friend requests
        messageFragment = new FriendRequestFragment();
        bindButton(msgBtn, R.drawable.ls_common_btn, R.drawable.ls_common_btn_selected, messageFragment);

        // Index 0 is the first tab bound, the all-users search.
        fragmentSwitcher.select(0);
        titleBar.setUser(buildSelfUser());
    }
}
