package com.quanevan.ymz.friends;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatui.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.friends.FindHelpActivity;

import com.quanevan.ymz.JobHost;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E3: one-to-one chat with a friend, opened from the friend's card: a message kept for a friend not
 * signed in yet, one that fails while he blocks her and is resent, text, emoji, picture, location and
 * voice, a message received, the history cleared.
 */
@Config(shadows = JobHost.DeviceClock.class)
public class UserChatTest extends FriendsHost {
    /**
     * Set once the chat screen is open; shown() reads it.
     */
    ListView list;

    /**
     * Each message becomes "direction body status", for example "SEND 在吗 SUCCESS". A non-text
     * message uses its type name instead, for example "SEND IMAGE SUCCESS".
     */
    List<String> shown() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            EMMessage m = (EMMessage) list.getAdapter().getItem(i);
            String body = m.getType() == EMMessage.Type.TXT ? ((TextMessageBody) m.getBody()).getMessage() : m.getType().toString();
            out.add(m.direct + " " + body + " " + m.status);
        }
        return out;
    }

    /** The user's own device: signed in to chat there for the action, then this device's account again. */
    static void onDevice(Users.User user, Users.User me, ThrowingRunnable action) throws Throwable {
        // The chat client holds one signed-in account at a time. The finally block signs her back
        // in even when the action's assertion fails, so later steps never run as Bob.
        EMChatManager.getInstance().login(user.hxUsername, chatPassword(user), UNANSWERED);
        try {
            action.run();
        } finally {
            EMChatManager.getInstance().login(me.hxUsername, chatPassword(me), UNANSWERED);
        }
    }

    @Test
    public void chatWithFriend() throws Throwable {
        Users.User bob = user("bob", "小明");
        // a chat account that has never been signed in yet
        bob.hxUsername = "hx-new-" + System.nanoTime();
        Users.User me = signInWithProfile("lily");
        befriend(me, bob);

        FindHelpActivity help = launch(FindHelpActivity.class);
        tap(help, "我的互助");
        GridView friends = ((PullToRefreshGridView) help.findViewById(com.quanevan.ymz.R.id.single_pulltorefresh_grid)).getRefreshableView();
        waitUntil("my helpers", () -> viewWithText(friends, "小明") != null);
        tapItem(friends, "小明");
        tap(help, "联系TA");
        Activity chat = follow(help);
        list = (ListView) chat.findViewById(R.id.list);

        // sent before the friend ever signed in to chat: kept, he finds it once he signs in, and answers
        type(chat.findViewById(R.id.et_sendmessage), "在吗");
        click(chat.findViewById(R.id.btn_send));
        waitUntil("sent", () -> shown().contains("SEND 在吗 SUCCESS"));
        chatFrom(bob, me.hxUsername, EMMessage.ChatType.Chat, "我在");
        waitUntil("received", () -> shown().contains("RECEIVE 我在 SUCCESS") && texts(chat).contains("我在"));
        onDevice(bob, me, () -> {
            // On Bob's side, her waiting message is the first one in his conversation with her.
            EMMessage kept = EMChatManager.getInstance().getAllConversations().get(me.hxUsername).getAllMessages().get(0);
            assertEquals("在吗", ((TextMessageBody) kept.getBody()).getMessage());
            EMContactManager.getInstance().addUserToBlackList(me.hxUsername, false);
        });
        // while he blocks her a message fails; it is resent once he lets her back
        type(chat.findViewById(R.id.et_sendmessage), "还在吗");
        click(chat.findViewById(R.id.btn_send));
        waitUntil("failed", () -> shown().contains("SEND 还在吗 FAIL"));
        onDevice(bob, me, () -> EMContactManager.getInstance().deleteUserFromBlackList(me.hxUsername));
        // Child 2 is the third row, the failed "还在吗" after "在吗" and "我在". This holds only while
        // every row is on screen, since getChildAt counts visible rows.
        click(list.getChildAt(2).findViewById(R.id.msg_status));
        // Confirms the resend prompt.
        confirm();
        waitUntil("resent", () -> shown().contains("SEND 还在吗 SUCCESS"));

        // emoji
        click(chat.findViewById(R.id.iv_emoticons_normal));
        ((GridView) chat.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        click(chat.findViewById(R.id.btn_send));
        // a picture from the camera
        click(chat.findViewById(R.id.btn_more));
        click(chat.findViewById(R.id.btn_take_picture));
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the file the camera would have written at the URI the app passed in EXTRA_OUTPUT,
        // so the app finds a non-empty picture.
        Files.write(new File(photo.getPath()).toPath(), new byte[]{1, 2, 3});
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        // the location the location service reports
        chat.getSharedPreferences("com.baidu.location", 0).edit().putString("province", "湖北省").putString("city", "武汉市")
                .putString("latitude", "30.5").putString("longitude", "114.3").commit();
        click(chat.findViewById(R.id.btn_more));
        Activity map = open(chat, R.id.btn_location);
        idleFor(100);
        click(map.findViewById(R.id.btn_location_send));
        returnResult(map, chat);
        // voice: press to speak, the recorder writes its file, release after a second
        click(chat.findViewById(R.id.btn_set_mode_voice));
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // Both events share the down time t. The release is stamped t + 1100, so the press lasts
        // 1.1 s.
        long t = SystemClock.uptimeMillis();
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recording file is written while the button is held, where the recorder would write
        // it.
        Files.write(new File(AppGlobals.globalVars.localRecordDir, "audioRecord.mp4").toPath(), new byte[]{1, 2, 3, 4});
        idleFor(1100);
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 5, 5, 0));
        // Seven messages: the three texts, then emoji, image, location and voice. The check waits
        // until none is still INPROGRESS.
        waitUntil("all sent", () -> shown().size() == 7 && !shown().toString().contains("INPROGRESS"));
        assertEquals("[SEND 在吗 SUCCESS, RECEIVE 我在 SUCCESS, SEND 还在吗 SUCCESS, SEND [ee_1] SUCCESS, SEND IMAGE SUCCESS, SEND LOCATION SUCCESS, SEND VOICE SUCCESS]",
                shown().toString());
        // The location row shows province and city joined together, as stored in the preferences
        // above.
        assertTrue(texts(chat).toString(), texts(chat).contains("湖北省武汉市"));

        // clear the history
        click(chat.findViewById(R.id.clear_all_history));
        confirm();
        idleFor(100);
        assertEquals(0, list.getAdapter().getCount());
    }
}
