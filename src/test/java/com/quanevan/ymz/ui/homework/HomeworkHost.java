package com.quanevan.ymz.ui.homework;

import android.app.Dialog;
import android.view.View;

import com.quanevan.ymz.JobHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers the homework tests share: a class in the backend, dialogs and rows clicked by their text. */
abstract class HomeworkHost extends JobHost {

    /** A class with the teacher as its admin and the students as members. */
    SocialApi.Group classOf(Users.User teacher, Users.User... students) {
        SocialApi.Group g = new SocialApi.Group();
        g.id = "class" + (backend.social.groups.size() + 1);
        g.groupType = "inst_class";
        g.title = "大一班";
        g.hxGroupId = "hx" + g.id;
        g.members.put(teacher.userId, "groupAdmin");
        for (Users.User s : students) {
            g.members.put(s.userId, "groupMember");
        }
        backend.social.groups.put(g.id, g);
        return g;
    }

    /** A teacher's plan in the backend with one task per lesson of the seed's first book: listen to it, once a day. */
    JsonObject plan(Users.User teacher, String type, String title, String... lessons) {
        JsonObject w = new JsonObject();
        w.addProperty("workcellId", "w" + (backend.assignments.workcells.size() + 1));
        w.addProperty("userId", teacher.userId);
        w.addProperty("title", title);
        w.addProperty("workcellType", type);
        JsonArray settings = new JsonArray();
        for (String lesson : lessons) {
            JsonObject t = new JsonObject();
            t.addProperty("taskType", "listen");
            t.addProperty("taskTitle", lesson);
            t.addProperty("taskCount", "1");
            t.addProperty("period", "1");
            t.addProperty("enabled", true);
            t.addProperty("mediaId", "b1");
            t.addProperty("lessonId", "l" + (java.util.Arrays.asList("起床啦", "吃早饭", "刷牙歌").indexOf(lesson) + 1));
            t.addProperty("mediaTitle", "小熊的一天");
            settings.add(t);
        }
        w.add("taskSettings", settings);
        backend.assignments.workcells.put(w.get("workcellId").getAsString(), w);
        return w;
    }

    /** Clicks the button with this text in the dialog on top and lets its closing animation run. */
    static void clickInDialog(String text) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = viewWithText(d.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in " + dialogTexts(), v != null);
        click(v);
        idleFor(600);
    }

    /** The view in the row whose texts include rowText, with the given id. */
    static View inRow(View root, String rowText, int id) {
        View text = viewWithText(root, rowText);
        assertTrue("no row " + rowText + " in " + texts(root), text != null);
        for (View p = text; p.getParent() instanceof View; p = (View) p.getParent()) {
            View found = p.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no view " + id + " in row " + rowText);
    }

    /** Taps the list or grid item that shows this text. */
    static void clickItem(View root, String text) {
        View v = viewWithText(root, text);
        assertTrue("no item " + text + " in " + texts(root), v != null);
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
