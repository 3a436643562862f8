/*
 * Member screen for one group, read from the intent under SGroupInfo.KEY. It shows a left info
 * panel, which holds a user detail view and a do-not-disturb checkbox, and a grid panel that lists
 * the members. The panels reach back into this activity's package-private fields to create
 * userInfoView and memberLoader, and the grid reports taps to onUserSelected.
 */
package com.quanevan.ymz.ui.club;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.component.SplitContentActivity;
import com.quanevan.ymz.ui.group.GroupMemberList;
import com.quanevan.ymz.ui.select.user.UserSelectHandler;
import com.quanevan.ymz.ui.user.UserInfoView;

public class GroupMemberActivity extends SplitContentActivity implements UserSelectHandler {
    SGroupInfo groupInfo;

    /**
     * Created along with the activity on the main thread; DoNotNotifyCallback posts checkbox
     * updates through it.
     */
    Handler handler = new Handler();

    UserInfoView userInfoView;
    GroupMemberList memberLoader;

    public void setDoNotDisturb(boolean donotdisturb) {
        AppGlobals.syncStore.setGroupBlocked(groupInfo.hxGroupId, donotdisturb);
    }

    @Override
    public boolean onUserSelected(SUser studentInfo, BooleanCallback callback) {
        userInfoView.setVisibility(View.VISIBLE);
        userInfoView.bindUser(studentInfo, true);

        // Always returns false, and the callback is not used.
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupInfo = (SGroupInfo) getIntent().getSerializableExtra(SGroupInfo.KEY);

        showLeftPage(new GroupMemberInfoPanel(this, this, R.layout.fragment_group_member_left));

        showClientPage(new GroupMemberGridPanel(this, this, R.layout.fragment_single_pulltorefresh_grid));
    }

}
