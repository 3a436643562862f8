/*
 * Drives the find-help screen end to end through FriendsHost helpers. Users, friend requests and
 * chat messages are seeded on the fake backend, and the screen is opened from MainActivity.
 * Searches run from the button and from the keyboard, and the test approves one request and
 * refuses the other, then checks the backend's friend map. It then checks the helpers tab with its
 * unread dot, passes the screen's result back to the main screen, and recreates the screen.
 */
package com.quanevan.ymz.friends;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMMessage;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.ui.friends.FindHelpActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find help (互助): search users by nickname, my helpers, friend requests approved and refused. */
public class FindHelpTest extends FriendsHost {
    /** A finger down and up at x across the middle of the view. */
    static void tapAt(View v, float x) {
        // Down and up share the down time t and come 50 ms apart, both at the view's vertical
        // middle, so the view gets one short tap at x.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
    }

    @Test
    public void findHelp() throws Exception {
        Users.User bob = user("bob", "小明");
        Users.User carl = user("carl", "卡尔");
        for (int i = 0; i < 12; i++) {
            // Twelve extra users named 同学0 to 同学11, so the later search for 同学 must list exactly
            // 12.
            user("pupil" + i, "同学" + i);
        }
        Users.User me = signInWithProfile("lily");
        // Each request is held as sender id, receiver id and message; both go to me, so both show
        // on my 消息 tab.
        backend.social.requests.put("r1", new String[]{bob.userId, me.userId, "我是小明"});
        backend.social.requests.put("r2", new String[]{carl.userId, me.userId, "我是卡尔"});
        MainActivity main = launch(MainActivity.class);
        Activity screen = open(main, R.id.find_friends_btn);
        View root = root(screen);
        waitUntil("all users", () -> texts(screen).containsAll(Arrays.asList("小明", "卡尔")));

        type(screen.findViewById(R.id.search_et), "小明");
        click(screen.findViewById(R.id.search_btn));
        ListView found = (ListView) screen.findViewById(R.id.search_user_listview);
        waitUntil("search", () -> found.getVisibility() == View.VISIBLE && found.getCount() == 1);
        assertEquals(Arrays.asList("小明"), texts(found));
        // many found, then searched again from the keyboard and scrolled before the answer comes
        EditText field = (EditText) screen.findViewById(R.id.search_et);
        type(field, "同学");
        // The search is started as the keyboard's search key would start it, not through the
        // search button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("many found", () -> found.getCount() == 12);
        type(field, "卡尔");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A drag from y 300 up to y 50 in 50 px steps every 50 ms, made while the 卡尔 search is
        // still pending; the list must still end with 卡尔 alone.
        long t = SystemClock.uptimeMillis();
        float x = found.getWidth() / 2f;
        found.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int dy = 50; dy <= 250; dy += 50) {
            found.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, 300 - dy, 0));
        }
        found.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 50, 0));
        waitUntil("searched again", () -> texts(found).equals(Arrays.asList("卡尔")));

        tap(screen, "消息");
        ListView requests = (ListView) screen.findViewById(R.id.single_list);
        waitUntil("requests", () -> requests.getChildCount() == 2);
        assertEquals(Arrays.asList("我是小明", "我是卡尔"), texts(requests));
        // 同意 on the first row, 拒绝 on the other
        View segment = requests.getChildAt(0).findViewById(R.id.segment_control);
        // A quarter of the width falls in the left half of the segment control (同意); three
        // quarters falls in the right half (拒绝).
        tapAt(segment, segment.getWidth() / 4f);
        waitUntil("approved", () -> texts(requests).equals(Collections.singletonList("我是卡尔")));
        // After the approval the list is rebuilt and 卡尔's request becomes row 0, so the control is
        // looked up again rather than reused.
        segment = requests.getChildAt(0).findViewById(R.id.segment_control);
        tapAt(segment, segment.getWidth() * 3 / 4f);
        waitUntil("refused", () -> requests.getChildCount() == 0);
        assertTrue(backend.social.requests.isEmpty());
        // Approving makes the friendship both ways, checked on each side, while the refused sender
        // gets no friend entry at all.
        assertEquals(Collections.singleton(bob.userId), backend.social.friends.get(me.userId));
        assertEquals(Collections.singleton(me.userId), backend.social.friends.get(bob.userId));
        assertFalse(backend.social.friends.containsKey(carl.userId));

        // my helpers: the new friend, with a red dot while a chat message from him is unread
        chatFrom(bob, me.hxUsername, EMMessage.ChatType.Chat, "你好");
        tap(screen, "我的互助");
        waitUntil("my helpers", () -> viewWithText(root, "小明") != null && viewWithText(root, "卡尔") == null);
        View cell = (View) viewWithText(root, "小明").getParent();
        waitUntil("red dot", () -> cell.findViewById(R.id.grid_cell_user_red_dot).getVisibility() == View.VISIBLE);

        // closed, it tells the main screen that requests were answered: its friends panel reloads
        assertFalse(texts(main).contains("小明"));
        screen.finish();
        // The finished screen's result code must be 161; returnResult then passes it to the main
        // screen, whose friends panel must come to show 小明.
        assertEquals(161, shadowOf(screen).getResultCode());
        returnResult(screen, main);
        waitUntil("the main screen's friends", () -> texts(main).contains("小明"));

        // turned, the screen comes back with its tabs
        ActivityController<FindHelpActivity> turned = Robolectric.buildActivity(FindHelpActivity.class).setup();
        turned.recreate();
        assertTrue(texts(turned.get()).contains("我的互助"));
    }
}
