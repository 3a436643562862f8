/*
 * Covers creating groups from two screens, a class from the class list and a study group from the
 * friends screen's groups tab, and checks the group each one leaves in the backend. Each test
 * drives the screens with the GroupHost helpers, then finds the new group in the backend by its
 * title through named() and checks its type and who its admin is.
 */
package com.quanevan.ymz.group;

import android.app.Activity;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.friends.FriendActivity;
import com.quanevan.ymz.ui.group.list.GroupListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The class list (a teacher creates a class under the institution's code) and the study groups. */
public class GroupListTest extends GroupHost {

    /**
     * Returns the first backend group whose title equals the given one. If no group has that
     * title, Optional.get() throws NoSuchElementException and the test fails there. If two groups
     * share a title, which one is returned depends on the map's iteration order.
     */
    SocialApi.Group named(String title) {
        return backend.social.groups.values().stream().filter(g -> title.equals(g.title)).findFirst().get();
    }

    @Test
    public void teacherCreatesClass() throws Exception {
        Users.User teacher = teacher("teacher");
        GroupListActivity list = launch(GroupListActivity.class);
        click(list.findViewById(R.id.group_list_add_group));
        input("大一班");

        waitFor("class in list", () -> texts(list).contains("大一班"));
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        SocialApi.Group created = named("大一班");
        assertEquals("inst_class", created.groupType);
        assertEquals(school.id, created.instId);
        // The creating teacher is stored as the class's admin, with the role string groupAdmin.
        assertEquals("groupAdmin", created.members.get(teacher.userId));
    }

    @Test
    public void memberCreatesStudyGroupFromPickedUsers() throws Exception {
        Users.User a = account("小明", "13800000001");
        Users.User b = account("小红", "13800000002");
        Users.User me = signIn("xiaogang", "123456");
        FriendActivity friends = launch(FriendActivity.class);
        click(friends.findViewById(R.id.left_radio3));
        // The add button only exists once the groups tab is showing, so the test waits for it
        // before opening the picker.
        waitFor("groups tab", () -> friends.findViewById(R.id.group_list_add_group) != null);
        Activity picker = open(friends, R.id.group_list_add_group);
        waitFor("users", () -> texts(picker).contains("小红"));
        tapItem(picker, "小明");
        tapItem(picker, "小红");
        click(picker.findViewById(R.id.confirm_btn));
        waitFor("created", picker::isFinishing);
        returnResult(picker, friends);

        // With two users picked, the test expects the new group's title to read 群组(2), and named()
        // then looks the group up by that same text.
        waitFor("group in list", () -> texts(friends).contains("群组(2)"));
        SocialApi.Group g = named("群组(2)");
        assertEquals("group", g.groupType);
        assertEquals("groupAdmin", g.members.get(me.userId));
        assertTrue(g.members.containsKey(a.userId) && g.members.containsKey(b.userId));
    }
}
