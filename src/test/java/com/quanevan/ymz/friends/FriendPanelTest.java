package com.quanevan.ymz.friends;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.easemob.chat.EMMessage;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.friends.FindHelpActivity;
import com.quanevan.ymz.ui.friends.FriendActivity;

import org.junit.Test;

import java.util.Arrays;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;

/**
 * E2: the friends panel (classmates of a group, friends, groups, requests) and a friend request sent
 * from a user card.
 */
public class FriendPanelTest extends FriendsHost {
    @Test
    public void friendPanelAndRequest() throws Exception {
        Users.User bob = user("bob", "小明");
        Users.User carl = user("carl", "小红");
        Users.User dan = user("dan", "小刚");
        Users.User me = backend.users.create("lily", "secret1", "username");
        // All four users share the institution but only two are in the class, so the search
        // reaches beyond the class.
        backend.social.institution("幼儿园", "123456", me, bob, carl, dan);
        SocialApi.Group klass = group("inst_class", "大一班", me, bob);
        backend.social.newGroup("group", "读书会", me);
        // This sets up one friend, plus one pending request to the signed-in user.
        befriend(me, carl);
        backend.social.requests.put("r1", new String[]{dan.userId, me.userId, "我是小刚"});
        signInWithProfile("lily");

        FriendActivity panel = launch(FriendActivity.class, new Intent().putExtra(FriendActivity.EXTRA_GROUP_ID, klass.id));
        waitUntil("the class", () -> texts(panel).containsAll(Arrays.asList("lily", "小明")));
        // a search looks through the whole institution
        type(panel.findViewById(R.id.search_et), "小");
        click(panel.findViewById(R.id.search_btn));
        View found = panel.findViewById(R.id.search_user_listview);
        waitUntil("search", () -> texts(found).containsAll(Arrays.asList("小明", "小红", "小刚")));
        // left_radio2 is the friends tab, left_radio3 the groups tab and left_radio4 the requests
        // tab.
        click(panel.findViewById(R.id.left_radio2));
        waitUntil("friends", () -> texts(panel).contains("小红"));
        click(panel.findViewById(R.id.left_radio3));
        waitUntil("groups", () -> texts(panel).contains("读书会"));
        click(panel.findViewById(R.id.left_radio4));
        waitUntil("requests", () -> texts(panel).contains("我是小刚"));
        // the friends known now, a new panel's friends tab shows their unread messages, requests seen or not
        FriendActivity again = launch(FriendActivity.class, new Intent().putExtra(FriendActivity.EXTRA_GROUP_ID, klass.id));
        click(again.findViewById(R.id.left_radio4));
        waitUntil("requests again", () -> texts(again).contains("我是小刚"));
        chatFrom(carl, me.hxUsername, EMMessage.ChatType.Chat, "你好");
        waitUntil("friends tab dot", () -> again.findViewById(R.id.left_radio2_reddot).getVisibility() == View.VISIBLE);

        // the user card in 互助: a user who is no friend gets 加为互助
        FindHelpActivity help = launch(FindHelpActivity.class);
        GridView users = ((PullToRefreshGridView) help.findViewById(R.id.users_grid)).getRefreshableView();
        // The grid shows all four users, the signed-in one included.
        waitUntil("all users", () -> users.getChildCount() == 4);
        tapItem(users, "小刚");
        // The same request is sent twice, and each pass waits for its own answer in the dialog.
        for (String answer : new String[]{"向小刚发送好友请求成功", "已向小刚发送好友请求"}) {
            tap(help, "加为互助");
            input("一起读书吧");
            waitUntil(answer, () -> dialogTexts().contains(answer));
        }
        // one request was kept: the second was refused as already sent
        assertEquals(2, backend.social.requests.size());
        // The second value is the new request: from the signed-in user to 小刚, with the typed note.
        String[] sent = backend.social.requests.values().toArray(new String[0][])[1];
        assertEquals(Arrays.asList(me.userId, dan.userId, "一起读书吧"), Arrays.asList(sent));
    }
}
