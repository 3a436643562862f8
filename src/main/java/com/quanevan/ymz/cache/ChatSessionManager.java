/*
 * Manages the current user's chat login through the chat SDK. init must run first: it turns off
 * the SDK's auto login, creates the handler that callbacks post to, and registers the connection
 * listener. login2 logs out when a different chat user is logged in, then starts an asynchronous
 * login if needed; for a user who is already logged in it does the one-time loading and the
 * nickname update itself. loggedIn and firstLogin are shared with the callback classes that finish
 * a login.
 */
package com.quanevan.ymz.cache;

import android.content.Context;
import android.os.Handler;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.model.user.ChatHelper;
import com.quanevan.ymz.model.user.NotificationTextProvider;

public class ChatSessionManager {
    Handler handler;
    private Context context;
    private ChatHelper chatManager;

    boolean loggedIn = false;
    boolean firstLogin = true;

    public void init(Context context) {
        this.context = context;
        // Bound to the looper of the thread that calls init, so posted runnables run on that
        // thread.
        handler = new Handler();
        EMChat.getInstance().setAutoLogin(false);
        loggedIn = false;

        chatManager = new ChatHelper(new NotificationTextProvider(context));
        chatManager.onInit(context);
        EMChatManager.getInstance().addConnectionListener(new ChatConnectionListener(this));
    }

    public void login2(final SUser user) {
        // A user without a chat username is ignored.
        if (user == null || user.hxUsername == null)
            return;

        // a different chat account is logged in, switch accounts
        if (loggedIn) {
            String oldUser = null;
            // If getCurrentUser throws, loggedIn stays true and the else branch below runs for the
            // new user.
            try {
                oldUser = EMChatManager.getInstance().getCurrentUser();
                if (!user.hxUsername.equals(oldUser)) {
                    logout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // After a logout above, loggedIn is false, so the new user is logged in here and success
        // continues in ChatLoginSuccessRunnable.
        if (!loggedIn) {
            // chat password is derived from the user id
            String pwds = user.userId + "_PASSWORD_SUFFIX";
            EMChatManager.getInstance().login(user.hxUsername, pwds, new ChatLoginCallback(this, user));
        } else {
            if (firstLogin) {
                EMGroupManager.getInstance().loadAllGroups();
                EMChatManager.getInstance().loadAllConversations();
                firstLogin = false;
            }
            if (user.nickname != null) {
                AppGlobals.globalVars.ioExecutor.execute(new UserNickUpdateRunnable(this, user));
            }
        }
    }

    public void loadChatHistory(String chatId, BooleanCallback onFinish) {
        AppGlobals.globalVars.ioExecutor.execute(new GroupMuteChecker(this, chatId, onFinish));
    }

    /**
     * SDK failures are only printed; the caller gets no result.
     */
    public void setGroupBlocked(String groupId, boolean blocked) {
        try {
            if (blocked)
                EMGroupManager.getInstance().blockGroupMessage(groupId);
            else
                EMGroupManager.getInstance().unblockGroupMessage(groupId);
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }

    public void logout() {
        EMChatManager.getInstance().logout();
        loggedIn = false;
    }
}
