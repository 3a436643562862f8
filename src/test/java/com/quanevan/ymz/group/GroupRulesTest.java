package com.quanevan.ymz.group;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceResponse;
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
import static org.junit.Assert.assertTrue;

/** The rules the group jobs rest on: who may rename and dissolve, and a member added twice. */
public class GroupRulesTest extends GroupHost {

    @Test
    public void onlyAdminsRenameAndOnlyTheOwnerDissolves() throws Exception {
        Users.User owner = account("owner", "13800000009");
        Users.User coTeacher = account("co", "13800000008");
        Users.User ming = signIn("小明", "123456");
        SocialApi.Group g = group("group", "兴趣组", owner, ming);
        g.members.put(coTeacher.userId, "groupTeacher");

        ServiceResponse[] r = new ServiceResponse[1];
        CommonServiceApi.socialGroup.modifyGroup(g.id, "我的组", "我的组", (resp, e) -> r[0] = resp);
        waitUntil("rename refused", () -> r[0] != null);
        assertEquals("只有管理员可以操作", r[0].message);
        r[0] = null;
        CommonServiceApi.socialGroup.callGroupApi(g.id, (resp, e) -> r[0] = resp);
        waitUntil("dissolve refused", () -> r[0] != null);
        assertEquals("只有群主可以解散群组", r[0].message);

        signIn("co", "123456");
        r[0] = null;
        CommonServiceApi.socialGroup.callGroupApi(g.id, (resp, e) -> r[0] = resp);
        waitUntil("dissolve refused", () -> r[0] != null);
        assertFalse(r[0].isSucess());
        assertEquals("兴趣组", g.title);
        assertTrue(backend.social.groups.containsKey(g.id));
    }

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
        GroupInfoActivity info = launch(GroupInfoActivity.class, intent);
        click(info.findViewById(R.id.group_member_add_by_phone));
        input("13800000001");
        waitFor("found", () -> dialogTexts().contains("添加学员"));
        tapDialog("确定");
        waitFor("refused", () -> "该用户已经在群组中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, c.members.size());

        // a group: browsing picks a member again with a new one; nobody is added
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddUsersActivity.class)
                .putExtra("groupId", g.id).putExtra("groupType", "group");
        Activity picker = launch(AddUsersActivity.class, add);
        waitFor("users", () -> texts(picker).contains("小红"));
        tapItem(picker, "小明");
        tapItem(picker, "小红");
        click(picker.findViewById(R.id.confirm_btn));
        waitFor("refused", () -> "小明 已经在群组中".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(picker.isFinishing());
        assertFalse(g.members.containsKey(hong.userId));
    }
}
