package com.quanevan.ymz.friends;

import android.app.AlertDialog;

import com.easemob.EMCallBack;
import com.quanevan.chat.ChatView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.quanevan.ymz.JobHost;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.LinkedHashSet;
import java.util.Map;

import server.Users;

/** Helpers of the friends and chat tests. */
public abstract class FriendsHost extends JobHost {

    /**
     * A chat screen an earlier test left open still listens to the chat stand-in, which lives on
     * between tests: it is forgotten, as a closed screen would stop listening.
     */
    @Before
    public void forgetOpenChats() throws Exception {
        // The listener map is a private field of the chat manager, so it is reached by reflection.
        // Only ChatView listeners are dropped; any other listener stays registered.
        Field field = EMChatManager.class.getDeclaredField("eventListeners");
        field.setAccessible(true);
        // The map is changed while holding the manager instance's lock, the same lock any code
        // synchronized on that instance takes.
        synchronized (EMChatManager.getInstance()) {
            ((Map<?, ?>) field.get(EMChatManager.getInstance())).keySet().removeIf(listener -> listener instanceof ChatView);
        }
    }

    /** Signed in, with the profile the main screen refreshes on start (institution, role). */
    Users.User signInWithProfile(String username) throws Exception {
        // Every account these helpers sign in with uses this password.
        Users.User u = signIn(username, "secret1");
        refreshProfile();
        // the chat account signed in too (posted to the main thread), its conversations loaded
        waitUntil("chat login", () -> u.hxUsername.equals(EMChatManager.getInstance().getCurrentUser()));
        // Lets the work posted by the chat login run, so the conversations it loads are in place
        // before they are cleared below.
        idleFor(100);
        // the chat stand-in lives on between tests: none of an earlier test's history
        for (String id : EMChatManager.getInstance().getAllConversations().keySet()) {
            EMChatManager.getInstance().clearConversation(id);
        }
        return u;
    }

    void befriend(Users.User a, Users.User b) {
        // Friendship is stored in both directions, and computeIfAbsent makes a user's set on their
        // first friend. LinkedHashSet keeps the order friends were added in, and befriending the
        // same pair twice adds nothing.
        backend.social.friends.computeIfAbsent(a.userId, k -> new LinkedHashSet<>()).add(b.userId);
        backend.social.friends.computeIfAbsent(b.userId, k -> new LinkedHashSet<>()).add(a.userId);
    }

    /** A chat call whose answer nobody waits for. */
    static final EMCallBack UNANSWERED = new EMCallBack() {
        public void onSuccess() {
        }

        public void onError(int code, String error) {
        }

        public void onProgress(int progress, String status) {
        }
    };

    /** The chat password the app signs the user in with. */
    static String chatPassword(Users.User u) {
        // chatFrom and onDevice both sign in with this password, so the two always agree.
        return u.userId + "_PASSWORD_SUFFIX";
    }

    /** Taps the positive button of the dialog shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** A text message the user sends from the app on their own device (its chat password). */
    static void chatFrom(Users.User from, String toId, EMMessage.ChatType type, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(type);
        message.setReceipt(toId);
        message.addBody(new TextMessageBody(text));
        // The send's outcome is not awaited; tests instead wait for the message to appear on the
        // receiving screen.
        EMChatManager.getInstance().sendMessageFromDevice(from.hxUsername, chatPassword(from), message, UNANSWERED);
    }
}
