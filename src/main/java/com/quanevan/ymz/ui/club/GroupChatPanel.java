/*
 * Right-hand panel for one group chat: initViews shows the group title, wires the member button to
 * open GroupMemberActivity, and embeds a ChatView for the group's chat id in the chat frame.
 * Lifecycle calls are forwarded to that ChatView. Each call is guarded because the ChatView stays
 * null until initViews has run.
 */
package com.quanevan.ymz.ui.club;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanevan.chat.ChatView;
import com.quanevan.common.UI.BasePanel;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.customView.ColorFiltImageView;

public class GroupChatPanel extends BasePanel {

    SGroupInfo groupInfo;
    /**
     * Result helper from the host activity, handed unchanged to the ChatView.
     */
    ActivityResultHelper listener;

    TextView titleView;
    ColorFiltImageView memberButton;
    ChatView chatView;

    public GroupChatPanel(Activity activity, SGroupInfo groupInfo, ActivityResultHelper listener) {
        super(activity, R.layout.fragment_group_chat_right);
        this.groupInfo = groupInfo;
        this.listener = listener;
    }


    @Override
    protected void initViews() {

        titleView = findTextView(R.id.group_chat_left_title_tv);
        titleView.setText(groupInfo.title);

        memberButton = rootView.findViewById(R.id.group_chat_left_member_cfi);
        memberButton.setOnClickListener(new OpenGroupMemberListener(this));

        ViewGroup chatContainer = rootView.findViewById(R.id.group_chat_left_chat_frame);
        chatView = new ChatView(getActivity(), 2, groupInfo.hxGroupId, listener, AppGlobals.globalVars.networkService);
        chatView.attachTo(chatContainer);
    }

    @Override
    public void onResume() {
        if (chatView != null) {
            chatView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (chatView != null) {
            chatView.onPause();
        }
        // This runs even when the ChatView was never created, so the file manager's clear for this
        // group id happens on every pause.
        AppGlobals.globalVars.fileManager.clear(groupInfo.hxGroupId);
    }

    @Override
    public void onDestroy() {
        if (chatView != null) {
            chatView.onDestroy();
        }
    }

}
