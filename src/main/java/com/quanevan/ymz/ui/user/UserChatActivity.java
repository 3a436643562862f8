/*
 * Split-screen activity showing a user's profile on the left and a chat view on the right, for the
 * user passed in the intent. Pause, resume and stop are forwarded to the chat view. On stop,
 * cached files keyed by the chat username are also cleared.
 */
package com.quanevan.ymz.ui.user;

import android.os.Bundle;

import com.quanevan.chat.ChatView;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.component.SplitContentActivity;

public class UserChatActivity extends SplitContentActivity {
    SUser user;
    ChatView chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an SUser under SUser.KEY, as openChat puts it. If the extra is
        // missing, user is null and the calls below throw.
        user = (SUser)getIntent().getSerializableExtra(SUser.KEY);

        UserInfoView userInfoView = new UserInfoView(this);
        showLeftPage(userInfoView);
        // Passing false hides the action button, so no chat or add-friend option is offered for
        // the person already being chatted with.
        userInfoView.bindUser(user, false);

        chat = new ChatView(this, 1, user.hxUsername, resultHelper, AppGlobals.globalVars.networkService);
        showClientPage(chat);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chat != null) {
            chat.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chat != null) {
            chat.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (chat != null) {
            chat.stop();
        }
        // This runs on every stop, not only when the activity finishes, so the files are cleared
        // whenever the activity leaves the screen.
        AppGlobals.globalVars.fileManager.clear(user.hxUsername);
    }
}
