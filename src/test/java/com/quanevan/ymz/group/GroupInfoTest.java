package com.quanevan.ymz.group;

import android.app.Activity;
import android.content.Intent;

import com.quanevan.ymz.R;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.group.GroupInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group info from the group's main screen: rename, photo, add members, remove, dissolve, quit. */
public class GroupInfoTest extends GroupHost {
    Activity main;

    /** Class list -> the class's main screen -> its info screen (the photo). */
    GroupInfoActivity openInfo(String title) throws Exception {
        main = openClass(title);
        GroupInfoActivity info = (GroupInfoActivity) open(main, R.id.class_main_snapshot);
        waitFor("members", () -> texts(info).contains("teacher"));
        return info;
    }

    @Test
    public void teacherManagesClass() throws Exception {
        Users.User ming = account("小明", "13800000001");
        Users.User hong = account("小红", "13800000002");
        Users.User gang = account("小刚", "13800000003");
        Users.User teacher = teacher("teacher", ming, hong, gang);
        SocialApi.Group c = newClass("大一班", teacher, ming);
        GroupInfoActivity info = openInfo("大一班");
        assertTrue(texts(info).contains("小明"));

        // rename: the info and main screens show the new name
        click(info.findViewById(R.id.group_left_btn1));
        input("大二班");
        waitFor("renamed", () -> "大二班".equals(c.title));
        waitFor("titles", () -> texts(info).contains("大二班") && texts(main).contains("大二班"));

        // photo: the picker writes its crop where the app asked and answers OK; the upload follows
        click(info.findViewById(R.id.group_left_snapshot));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "jpg", new File(AppGlobals.globalVars.tempDir + "tempHead.jpg"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent());
        waitFor("photo", () -> c.photoUrl != null && shadowOf(info).getResultCode() == 177);

        // add by browsing: the institution's pupils not yet in a class
        Activity picker = open(info, R.id.group_member_add_by_browse);
        waitFor("pupils", () -> texts(picker).contains("小红"));
        assertFalse(texts(picker).contains("小明"));
        tapItem(picker, "小红");
        click(picker.findViewById(R.id.confirm_btn));
        waitFor("added", picker::isFinishing);
        returnResult(picker, info);
        waitFor("小红 in grid", () -> texts(info).contains("小红"));

        // add by mobile: a registered pupil is confirmed and added
        click(info.findViewById(R.id.group_member_add_by_phone));
        input("13800000003");
        waitFor("found", () -> dialogTexts().contains("添加学员"));
        tapDialog("确定");
        waitFor("小刚 in grid", () -> texts(info).contains("小刚"));

        // add by mobile: what is no mobile number is refused, and no pupil is offered for it
        click(info.findViewById(R.id.group_member_add_by_phone));
        input("xiaogang");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        idleFor(300);
        assertFalse(dialogTexts().contains("创建学员"));

        // add by mobile: an unknown mobile becomes a new pupil named after the institution
        click(info.findViewById(R.id.group_member_add_by_phone));
        input("13900001234");
        waitFor("create offer", () -> dialogTexts().contains("创建学员"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("手机号：13900001234\n昵称：阳光幼儿园001234"));
        tapDialog("添加");
        waitFor("new pupil in grid", () -> texts(info).contains("阳光幼儿园001234"));
        Users.User created = backend.users.byName("13900001234");
        assertTrue(c.members.containsKey(created.userId));
        assertEquals(school.id, created.instId);

        // remove: delete mode, the cell's button, confirm
        click(info.findViewById(R.id.group_left_btn3));
        click(inRow(root(info), "小明", R.id.grid_cell_action));
        tapDialog("确定");
        waitFor("小明 removed", () -> !texts(info).contains("小明"));
        assertFalse(c.members.containsKey(ming.userId));
        assertEquals(4, c.members.size());
    }

    @Test
    public void adminDissolvesClass() throws Exception {
        Users.User ming = account("小明", "13800000001");
        Users.User teacher = teacher("teacher", ming);
        SocialApi.Group c = newClass("大一班", teacher, ming);
        newClass("大二班", teacher);
        GroupInfoActivity info = openInfo("大一班");

        click(info.findViewById(R.id.group_left_btn2));
        assertTrue(dialogTexts().contains("您确认删除班级吗？删除后将不可恢复"));
        tapDialog("确定");
        waitFor("closed", info::isFinishing);
        assertFalse(backend.social.groups.containsKey(c.id));
        assertEquals(178, shadowOf(info).getResultCode());
        returnResult(info, main);
        assertTrue(main.isFinishing());
        waitFor("list", () -> !texts(list).contains("大一班") && texts(list).contains("大二班"));
    }

    @Test
    public void memberQuitsClass() throws Exception {
        Users.User teacher = account("teacher", "13800000009");
        Users.User ming = signIn("小明", "123456");
        SocialApi.Group c = group("inst_class", "大一班", teacher, ming);
        GroupInfoActivity info = openInfo("大一班");
        // a member sees no rename, add or remove
        assertTrue(shown(info, R.id.group_left_btn1) == null && shown(info, R.id.group_member_bottom_bar) == null);

        click(info.findViewById(R.id.group_left_btn2));
        List<String> asked = dialogTexts();
        assertTrue(asked.toString(), asked.contains("退出班级") && asked.contains("您确认退出班级吗？"));
        tapDialog("确定");
        waitFor("closed", info::isFinishing);
        assertFalse(c.members.containsKey(ming.userId));
        returnResult(info, main);
        assertTrue(main.isFinishing());
        waitFor("list", () -> !texts(list).contains("大一班"));
    }
}
