/*
 * Sets up a four-tab panel from a left button layout: a user search, the friend grid, the group
 * list and the friend request list. The search covers one group's members when the starting intent
 * carries a group id, and all users otherwise. Tabs two to four each have a red-dot label. The
 * friend and group labels are passed to the global file manager once for each online user or
 * queued group, and the message label is hidden.
 */
package com.quanevan.ymz.ui.friends;

import android.os.Bundle;
import android.widget.TextView;

import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.social.model.eGroupQueryType;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.component.FragmentPanelActivity;
import com.quanevan.ymz.ui.group.list.GroupListFragment;
import com.quanevan.ymz.ui.group.list.GroupSource;
import com.quanevan.ymz.ui.select.group.GroupNavigator;

public class FriendActivity extends FragmentPanelActivity {

    /**
     * Intent extra key read in onCreate; an absent value selects the all-users source.
     */
    public static String EXTRA_GROUP_ID = "groupID";
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showLeftLayout(R.layout.fragment_left_btn);

        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);

        // class
        UserSearchFragment userSearch = new UserSearchFragment();
        if (groupId != null) {
            // The group source passes eGroupQueryType.all on every page query for this group.
            userSearch.setDataSource(new GroupUsersDataSource(this, groupId, eGroupQueryType.all));
        } else {
            userSearch.setDataSource(new AllUsersDataSource(this));
        }
        showView(R.id.left_radio1, R.drawable.ls_classmate_btn, R.drawable.ls_classmate_selected, userSearch);

        // friends
        FriendGridFragment myFriends = new FriendGridFragment();
        showView(R.id.left_radio2, R.drawable.ls_friends_btn, R.drawable.ls_friends_selected, myFriends);

        TextView friendTV = findViewById(R.id.left_radio2_reddot);
        // Each online user's hxUsername is passed with the same label; an empty online list leaves
        // the label untouched here.
        for (SUser user : AppGlobals.globalVars.dataStore.getOnlineUsers()) {
            AppGlobals.globalVars.fileManager.update(friendTV, user.hxUsername, false, true);
        }

        // group
        GroupListFragment groupFragment = new GroupListFragment();
        // The group source shares the activity's resultHelper, and group selections go to a
        // GroupNavigator.
        GroupSource myGroups = new GroupSource(this, true, resultHelper);
        myGroups.setSelectListener(new GroupNavigator(this));
        groupFragment.setSource(myGroups);
        showView(R.id.left_radio3, R.drawable.ls_group_btn, R.drawable.ls_group_selected, groupFragment);

        TextView groupTV = findViewById(R.id.left_radio3_reddot);
        for (SGroupInfo groupInfo : AppGlobals.globalVars.downloadQueue.getGroups()) {
            AppGlobals.globalVars.fileManager.update(groupTV, groupInfo.hxGroupId, false, true);
        }

        // message
        FriendRequestFragment messageFragment = new FriendRequestFragment();
        showView(R.id.left_radio4, R.drawable.ls_message_btn, R.drawable.ls_message_selected, messageFragment);
        TextView messageTV = findViewById(R.id.left_radio4_reddot);
        AppGlobals.globalVars.fileManager.hideRedDot(messageTV);

        fragmentSwitcher.select(0);
    }

}
