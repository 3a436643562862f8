/*
 * Drives the club and class group chats through the app's screens, with bob's messages sent from
 * his own chat account. A club button tapped before any club exists shows a notice. Once both
 * groups exist, the club's chat shows earlier and new messages with sender names, and the
 * do-not-disturb switch on its member screen hides what arrives while it is on. The class's main
 * screen opens on its chat only while that chat has unread messages, and showing the chat clears
 * the count.
 */
package com.quanevan.ymz.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMMessage;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.group.GroupMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * E4: group chat: the club (会所) from the main screen (a notice while in none), its member list and do-not-disturb switch; a
 * class's main screen opens on its chat tab while messages are unread.
 */
public class GroupChatTest extends FriendsHost {
    @Test
    public void clubAndClassChat() throws Exception {
        Users.User bob = user("bob", "小明");
        Users.User me = backend.users.create("lily", "secret1", "username");
        // She is signed in before any group exists, so the club button finds no club.
        signInWithProfile("lily");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.club_btn));
        waitUntil("in no club", () -> dialogTexts().contains("您还没有加入会所"));
        tapDialog("确定");

        SocialApi.Group club = group("ymz_category", "晴川会所", bob, me);
        SocialApi.Group klass = group("inst_class", "大一班", bob, me);
        // posted before she opens the club's chat
        chatFrom(bob, club.hxGroupId, EMMessage.ChatType.GroupChat, "会所通知");
        // Lets the message arrive while no chat screen is open.
        idleFor(100);
        Activity clubs = open(main, R.id.club_btn);
        assertTrue(texts(clubs).contains("晴川会所"));
        // the chat is titled with the group's name
        assertEquals("晴川会所", ((TextView) clubs.findViewById(com.easemob.chatui.R.id.name)).getText().toString());
        ListView list = (ListView) clubs.findViewById(com.easemob.chatui.R.id.list);
        type(clubs.findViewById(com.easemob.chatui.R.id.et_sendmessage), "大家好");
        click(clubs.findViewById(com.easemob.chatui.R.id.btn_send));
        chatFrom(bob, club.hxGroupId, EMMessage.ChatType.GroupChat, "欢迎");
        // in a group the sender's name is shown
        waitUntil("the answer", () -> texts(list).containsAll(Arrays.asList("会所通知", "大家好", "小明", "欢迎")));

        Activity members = open(clubs, R.id.group_chat_left_member_cfi);
        waitUntil("members", () -> texts(members).containsAll(Arrays.asList("小明", "lily")));
        CheckBox quiet = (CheckBox) members.findViewById(R.id.group_left_do_not_notify_cb);
        waitUntil("do-not-disturb shown", () -> quiet.getVisibility() == View.VISIBLE && quiet.isEnabled());
        // The first click turns do-not-disturb on and the second, below, turns it off again.
        click(quiet);
        chatFrom(bob, club.hxGroupId, EMMessage.ChatType.GroupChat, "有人吗");
        idleFor(200);
        // The list still holds only the three messages 会所通知, 大家好 and 欢迎; 有人吗, sent while
        // do-not-disturb was on, is not added.
        assertEquals(3, list.getCount());
        click(quiet);
        chatFrom(bob, club.hxGroupId, EMMessage.ChatType.GroupChat, "开会了");
        // With the switch off again, new messages show, but 有人吗 stays missing.
        waitUntil("after do-not-disturb", () -> texts(list).contains("开会了") && !texts(list).contains("有人吗"));

        // a class's main screen opens on its ranking; once a message came in unread, on its chat
        Intent open = new Intent().putExtra("kGroupInfo", groupInfo(klass, me));
        ActivityController<GroupMainActivity> visit = Robolectric.buildActivity(GroupMainActivity.class, open).setup();
        // With nothing unread, the screen opens off its chat tab, so the chat list is not in its
        // view tree.
        assertNull("the chat tab not shown", visit.get().findViewById(com.easemob.chatui.R.id.list));
        click(visit.get().findViewById(R.id.class_main_chat));
        // The chat tab is opened once and the screen is then fully torn down. The next class
        // message therefore arrives with no class screen open and counts as unread.
        visit.pause().stop().destroy();
        chatFrom(bob, klass.hxGroupId, EMMessage.ChatType.GroupChat, "明天交作业");
        idleFor(200);
        assertEquals(1, AppGlobals.globalVars.fileManager.getUnreadCount(klass.hxGroupId));
        GroupMainActivity classMain = launch(GroupMainActivity.class, open);
        waitUntil("the class chat", () -> texts(classMain).contains("明天交作业"));
        // Showing the class chat on launch reads its message, which takes the unread count from 1
        // to 0.
        assertEquals(0, AppGlobals.globalVars.fileManager.getUnreadCount(klass.hxGroupId));
    }
}
