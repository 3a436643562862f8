/*
 * Opens a chat screen for the user tapped in a BackgroundView list.
 */
package com.quanevan.ymz.customView;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.ui.user.UserChatActivity;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final BackgroundView view;

    BackgroundItemClickListener(BackgroundView view) {
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes view.users directly, so the list must show users in that
        // order. The chosen SUser travels to UserChatActivity as an extra under SUser.KEY.
        SUser user = this.view.users.get(position);
        Intent userChatIntent = new Intent(this.view.activity, UserChatActivity.class);
        userChatIntent.putExtra(SUser.KEY, user);
        this.view.activity.startActivity(userChatIntent);
    }
}
