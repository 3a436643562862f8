/*
 * Receives the user's group list after a chat-groups click. It first closes the loading dialog
 * that ChatGroupsClickListener opened. A non-null list is passed to ChatGroupsActivity under
 * "kGroupInfos"; null shows a one-button notice instead.
 */
package com.quanevan.ymz.activity;

import android.content.Intent;

import com.quanevan.common.cominterface.ValueCallback;
import com.quanevan.service.social.model.SGroupInfo;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.ui.club.ChatGroupsActivity;

import java.util.ArrayList;
import java.util.List;

class ChatGroupsCallback implements ValueCallback<List<SGroupInfo>> {
    ChatGroupsCallback(ChatGroupsClickListener parent) {
        this.parent = parent;
    }
    final ChatGroupsClickListener parent;
    @Override
    public void accept(List<SGroupInfo> groups) {
        // Dismissed before branching, so the spinner closes on both outcomes.
        parent.activity.loadingDialog.dismiss();
        if (groups != null) {
            // The list is copied into an ArrayList because putExtra takes a Serializable, which
            // ArrayList is and the List interface is not.
            ArrayList<SGroupInfo> arrayList = new ArrayList<SGroupInfo>(groups);
            Intent intent = new Intent(parent.activity.self, ChatGroupsActivity.class);
            intent.putExtra("kGroupInfos", arrayList);
            parent.activity.startActivity(intent);
        } else {
            // Only null reaches this dialog; an empty list still opens ChatGroupsActivity with no
            // entries.
            ConfirmDialog.create(parent.activity).setTitle("您还没有加入会所")
                    .setMessage("请到晴川医馆咨询医生，他会给您建议")
                    .setPositiveButton("确定", R.drawable.background_cyan, null).show();
        }
    }
}
