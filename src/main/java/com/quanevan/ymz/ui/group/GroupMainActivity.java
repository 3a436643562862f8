/*
 * Main screen of one group: a left column with the group's photo, name and tab buttons, and a
 * client area that shows the selected tab. Classes get rank, homework and content tabs, plus chat
 * for non-guests, and open on chat while it has unread messages. Other groups hide every tab and
 * show chat directly, or nothing for guests. Two event subscriptions update the screen when the
 * group changes and are cancelled in onDestroy, and onStop calls the file manager's clear for the
 * group's chat id.
 */
package com.quanevan.ymz.ui.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanevan.chat.ChatView;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;
import com.quanevan.ymz.model.Events;
import com.quanevan.ymz.model.MessageDispatcher;
import com.quanevan.ymz.ui.component.SplitContentActivity;
import com.quanevan.ymz.ui.group.classcontent.ClassContentTabFragment;
import com.quanevan.ymz.ui.group.homework.GroupHomeworkListPage;

public class GroupMainActivity extends SplitContentActivity {
    /**
     * Extra key for the serialized SGroupInfo; start puts the group under it before launching.
     */
    static String EXTRA_GROUP_INFO = "kGroupInfo";

    SGroupInfo groupInfo;
    ColorFiltImageView snapshotView;
    TextView nameView;

    /**
     * Both subscriptions are created in onCreate and cancelled in onDestroy.
     */
    private MessageDispatcher.Subscription userSubscription;
    private MessageDispatcher.Subscription groupSubscription;
    /**
     * Stays null for guests, since it is only assigned when the user is not a guest.
     */
    private ChatView chatView;

    public static void start(Context context, SGroupInfo groupInfo) {
        Intent intent = new Intent(context, GroupMainActivity.class);
        intent.putExtra(EXTRA_GROUP_INFO, groupInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = (SGroupInfo)getIntent().getSerializableExtra(EXTRA_GROUP_INFO);

        showLeftLayout(R.layout.fragment_group_main_left);
        // This local chatView is the tab button and shadows the field; this.chatView is the
        // ChatView page.
        View chatView = leftLayout.findViewById(R.id.class_main_chat);
        View homeworkView = leftLayout.findViewById(R.id.class_main_homework);
        View rankView = leftLayout.findViewById(R.id.class_main_rank);
        View contentView = leftLayout.findViewById(R.id.class_main_content);

        if (groupInfo.isClass()) {
            GroupHomeworkListPage workPage = new GroupHomeworkListPage(this, groupInfo, resultHelper);
            ClassRankFragment rankFragment = new ClassRankFragment(this, groupInfo, resultHelper);
            ClassContentTabFragment classContentTabFragment = new ClassContentTabFragment(this, resultHelper, groupInfo);

            showView(rankView, R.drawable.ls_list_tab, R.drawable.ls_list_selected,rankFragment);
            showView(homeworkView, R.drawable.ls_works_tab, R.drawable.ls_works_selected, workPage);
            showView(contentView, R.drawable.ls_content_tab, R.drawable.ls_content_selected, classContentTabFragment);
            if (!groupInfo.amIGuest()) {
                this.chatView = new ChatView(this, 2, groupInfo.hxGroupId, resultHelper,AppGlobals.globalVars.networkService);
                showView(chatView, R.drawable.ls_chat_tab, R.drawable.ls_chat_selected, this.chatView);
                // Open on the chat tab while there are unread messages
                if (AppGlobals.globalVars.fileManager.getUnreadCount(groupInfo.hxGroupId) > 0){
                    setClientState(3);
                }else {
                    setClientState(0);
                }
            }else {
                // A guest in a class gets no chat page, and the client starts in state 0, as in
                // the no-unread case.
                chatView.setVisibility(View.INVISIBLE);
                setClientState(0);
            }
        }else {
            // A plain group has no tabs, so all four buttons are hidden and chat, when present,
            // fills the client area.
            chatView.setVisibility(View.INVISIBLE);
            homeworkView.setVisibility(View.INVISIBLE);
            rankView.setVisibility(View.INVISIBLE);
            contentView.setVisibility(View.INVISIBLE);
            if (!groupInfo.amIGuest()) {
                this.chatView = new ChatView(this, 2, groupInfo.hxGroupId, resultHelper,AppGlobals.globalVars.networkService);
                showClientPage(this.chatView);
            }else {
                chatView.setVisibility(View.INVISIBLE);
            }
        }

        snapshotView = leftLayout.findViewById(R.id.class_main_snapshot);
        AppGlobals.imageLoader.displayImage(groupInfo.photoUrl, snapshotView);
        nameView = leftLayout.findViewById(R.id.class_main_name);
        nameView.setText(groupInfo.title);
        // Tapping the photo goes through GroupInfoLauncher.
        snapshotView.setOnClickListener(new GroupInfoLauncher(this));

        // Cancelled in onDestroy, so a closed screen gets no more events.
        userSubscription = AppGlobals.globalVars.statistics.subscribe(Events.GROUP_INFO_CHANGED, new GroupInfoLoadListener(this));
        groupSubscription = AppGlobals.globalVars.statistics.subscribe(Events.GROUP_REFRESH, new GroupRefreshListener(this));
    }

    /**
     * Shows the current title and photo of groupInfo again.
     */
    void refresh() {
        AppGlobals.imageLoader.displayImage(groupInfo.photoUrl, snapshotView);
        nameView.setText(groupInfo.title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate sets both subscriptions without conditions, so both exist to cancel here.
        userSubscription.cancel();
        groupSubscription.cancel();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, not only when the screen finishes, so this chat's entry is cleared
        // whenever the screen leaves view.
        AppGlobals.globalVars.fileManager.clear(groupInfo.hxGroupId);
    }
}
