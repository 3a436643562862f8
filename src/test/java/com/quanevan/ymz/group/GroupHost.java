package com.quanevan.ymz.group;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.app.AppGlobals;
import com.quanevan.ymz.ui.group.list.GroupListActivity;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the group and class job tests. */
abstract class GroupHost extends JobHost {
    SocialApi.Group school;
    GroupListActivity list;

    /** A teacher signed in, in an institution with the given pupils, its profile loaded. */
    Users.User teacher(String name, Users.User... pupils) throws Exception {
        Users.User t = signIn(name, "123456");
        t.role = "groupTeacher";
        List<Users.User> all = new ArrayList<>(List.of(pupils));
        all.add(0, t);
        school = backend.social.institution("阳光幼儿园", "770001", all.toArray(new Users.User[0]));
        AppGlobals.currentUser.refreshMyProfile(null);
        waitUntil("profile", () -> AppGlobals.currentUser.profile.adInst != null);
        return t;
    }

    Users.User account(String name, String mobile) {
        Users.User u = backend.users.create(name, "123456", "username");
        u.nickname = name;
        u.mobile = mobile;
        return u;
    }

    /** A class of the teacher's institution with the teacher as admin and the pupils as members. */
    SocialApi.Group newClass(String title, Users.User teacher, Users.User... pupils) {
        SocialApi.Group c = backend.social.newGroup("inst_class", title, teacher);
        c.instId = school.id;
        for (Users.User p : pupils) {
            c.members.put(p.userId, "groupMember");
        }
        return c;
    }

    /** The signed-in user shares a book or lesson to the class, as the app's pickers do. */
    void share(String id, SocialApi.Group c, eContentType type) throws Exception {
        ServiceResponse[] answer = new ServiceResponse[1];
        CommonServiceApi.shareService.shareMedia(id, ShareOption.eShareTargetType.group, c.id, type, (r, e) -> answer[0] = r);
        waitUntil("shared", () -> answer[0] != null && answer[0].isSucess());
    }

    /** The class list, then the class's main screen, as the user taps it. */
    Activity openClass(String title) throws Exception {
        list = launch(GroupListActivity.class);
        waitFor("class " + title, () -> texts(list).contains(title));
        tapCell(root(list), title);
        return follow(list);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Like waitUntil, with the main looper's clock running (animations, delayed posts). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Taps the button with the text in the dialog on top and lets its closing animation run. */
    static void tapDialog(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View b = viewWithText(d.getWindow().getDecorView(), text);
        assertTrue("no button " + text + " in " + dialogTexts(), b != null);
        click(b);
        idleFor(800);
    }

    /** Taps the shown list or grid cell that shows the text, as a user's tap reaches the list. */
    static void tapCell(View root, String text) {
        View cell = cell(root, text);
        AbsListView list = (AbsListView) cell.getParent();
        int pos = list.getPositionForView(cell);
        list.performItemClick(cell, pos, list.getAdapter().getItemId(pos));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown list or grid cell that shows the text. */
    static View cell(View root, String text) {
        AbsListView list = listShowing(root, text);
        assertTrue("no cell " + text + " in " + texts(root), list != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static AbsListView listShowing(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof AbsListView && texts(v).contains(text)) {
            return (AbsListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView found = listShowing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with the id (the books and lessons tabs have the same views). */
    static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View g = visible(((ViewGroup) v).getChildAt(i), id);
                if (g != null) {
                    return g;
                }
            }
        }
        return null;
    }
}
