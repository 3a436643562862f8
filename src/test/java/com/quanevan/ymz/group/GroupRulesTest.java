/*
 * Checks that adding someone who is already a member is refused on two paths and changes nothing.
 * The first path adds by mobile number on a class's info screen, and the refusal shows the
 * backend's message. The second path browses a study group's user picker and sends an existing
 * member together with a new one. Both screens are started straight from intents rather than
 * reached through the class list.
 */
package com.quanevan.ymz.group;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.group.AddUsersActivity;
import com.quanevan.ymz.ui.group.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A member added twice is refused with the backend's message; nobody is added. */
public class GroupRulesTest extends GroupHost {

    @Test
    public void memberAddedTwice() throws Exception {
        Users.User ming = account("小明", "13800000001");
        Users.User hong = account("小红", "13800000002");
        Users.User teacher = teacher("teacher", ming);
        SocialApi.Group c = newClass("大一班", teacher, ming);
        SocialApi.Group g = group("group", "兴趣组", teacher, ming);

        // a class: by mobile, a pupil already in it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class)
                .putExtra(GroupInfoActivity.GROUP_INFO_EXTRA, groupInfo(c, teacher));
        // The info screen is started directly with the class's info extra, built by groupInfo for
        // the teacher as viewer.
        GroupInfoActivity info = launch(GroupInfoActivity.class, intent);
        click(info.findViewById(R.id.group_member_add_by_phone));
        input("13800000001");
        waitFor("found", () -> dialogTexts().contains("添加学员"));
        tapDialog("确定");
        waitFor("refused", () -> "该用户已经在群组中".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at two, the teacher and the one pupil, so the repeated add left the
        // class unchanged.
        assertEquals(2, c.members.size());

        // a group: browsing picks a member again with a new one; nobody is added
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddUsersActivity.class)
                .putExtra("groupId", g.id).putExtra("groupType", "group");
        // The picker gets the group's id and type as extras, and these decide which group the
        // users are added to.
        Activity picker = launch(AddUsersActivity.class, add);
        waitFor("users", () -> texts(picker).contains("小红"));
        tapItem(picker, "小明");
        tapItem(picker, "小红");
        click(picker.findViewById(R.id.confirm_btn));
        waitFor("refused", () -> "小明 已经在群组中".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the picker open, and the new user picked in the same batch is not
        // added either.
        assertFalse(picker.isFinishing());
        assertFalse(g.members.containsKey(hong.userId));
    }
}
