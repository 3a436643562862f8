package com.quanevan.ymz.friends;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chatui.R;
import com.quanevan.service.user.model.SUser;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.user.UserChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** E3's history: unread messages read once the chat opens, older ones paged in, a blacklisted sender. */
public class ChatHistoryTest extends FriendsHost {

    /** The user pulls the list down from its top; the spinner shows, and loading starts when it has settled. */
    static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // Event times start at the current uptime so the layout sees one gesture in order.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Fifteen 40 px moves drag the finger from 20 to 600, far enough to start a refresh.
        for (int y = 40; y <= 600; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(swipe.isRefreshing());
        // the layout tells its listener when the spinner's animation ends, which only a drawn screen runs
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // This leaves time for the older messages to load and the spinner to be hidden.
        idleFor(1200);
        assertFalse(swipe.isRefreshing());
    }

    /** The chat screen with the user, as the user's card opens it. */
    static UserChatActivity chatWith(Users.User u) {
        SUser card = new SUser();
        card.userId = u.userId;
        card.hxUsername = u.hxUsername;
        card.nickname = u.nickname;
        return launch(UserChatActivity.class, new Intent().putExtra(SUser.KEY, card));
    }

    @Test
    public void unreadClearedAndOlderMessagesPaged() throws Exception {
        Users.User bob = backend.users.create("bob", "pw", "username");
        Users.User me = backend.users.create("lily", "secret1", "username");
        // lily has used chat before; while she is away bob writes 45 messages
        EMChatManager.getInstance().login(me.hxUsername, chatPassword(me), UNANSWERED);
        EMChatManager.getInstance().clearConversation(bob.hxUsername);
        EMChatManager.getInstance().logout();
        for (int i = 1; i <= 45; i++) {
            chatFrom(bob, me.hxUsername, EMMessage.ChatType.Chat, "消息" + i);
        }
        signIn("lily", "secret1");
        // Unread counts are read only after the chat login has finished.
        waitUntil("chat login", () -> me.hxUsername.equals(EMChatManager.getInstance().getCurrentUser()));
        idleFor(100);
        assertEquals(45, AppGlobals.globalVars.fileManager.getUnreadCount(bob.hxUsername));

        UserChatActivity chat = chatWith(bob);
        ListView list = (ListView) chat.findViewById(R.id.list);
        // Opening the chat marks every message read.
        assertEquals(0, AppGlobals.globalVars.fileManager.getUnreadCount(bob.hxUsername));
        // the newest 20 and the one loaded with the conversations
        assertEquals(21, list.getCount());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) chat.findViewById(R.id.chat_swipe_layout);
        // Each pull loads up to 20 older messages: 21 + 20 = 41, then the last 4 make 45, then
        // nothing is left.
        for (int expected : new int[]{41, 45, 45}) {
            // A pull only refreshes when the list is scrolled to its top.
            list.setSelection(0);
            idleFor(100);
            pullDown(swipe);
            assertEquals(expected, list.getCount());
        }
        // The empty third pull is answered with this toast.
        assertEquals("没有更多的消息了", ShadowToast.getTextOfLatestToast());
        // The top row now holds the oldest message, and its second text is the message body.
        assertEquals("消息1", texts(list.getChildAt(0)).get(1));
    }

    @Test
    public void blacklistedSenderNotShown() throws Exception {
        Users.User bob = backend.users.create("bob", "pw", "username");
        Users.User me = signInWithProfile("lily");
        chatFrom(bob, me.hxUsername, EMMessage.ChatType.Chat, "你好");
        UserChatActivity chat = chatWith(bob);
        ListView list = (ListView) chat.findViewById(R.id.list);
        waitUntil("received", () -> list.getCount() == 1);
        try {
            // a long press on the sender's head, confirmed
            list.getChildAt(0).findViewById(R.id.iv_userhead).performLongClick();
            confirm();
            waitUntil("blacklisted", () -> "移入黑名单成功".equals(ShadowToast.getTextOfLatestToast()));
            chatFrom(bob, me.hxUsername, EMMessage.ChatType.Chat, "还在吗");
            idleFor(200);
            // The message sent after blacklisting is neither shown nor counted as unread.
            assertEquals(1, list.getCount());
            assertEquals(0, AppGlobals.globalVars.fileManager.getUnreadCount(bob.hxUsername));
        } finally {
            // the chat stand-in lives on between tests
            EMContactManager.getInstance().deleteUserFromBlackList(bob.hxUsername);
        }
    }
}
