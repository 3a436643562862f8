/*
 * Click handler for the chat panel's member button. It starts GroupMemberActivity with the panel's
 * SGroupInfo under SGroupInfo.KEY, which that activity reads back in onCreate.
 */
package com.quanevan.ymz.ui.club;

import android.content.Intent;
import android.view.View;

import com.quanevan.service.social.model.SGroupInfo;

class OpenGroupMemberListener implements View.OnClickListener {
    final GroupChatPanel owner;

    OpenGroupMemberListener(GroupChatPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner.getActivity(), GroupMemberActivity.class);
        intent.putExtra(SGroupInfo.KEY, owner.groupInfo);
        owner.startActivity(intent);
    }

}
