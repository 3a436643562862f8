package com.quanevan.ymz.ui.homework;

import android.app.Dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.SocialApi;
import server.Users;

/** Helpers the homework tests share: a teacher's plans and their assignment in the backend, dates. */
abstract class HomeworkHost extends JobHost {

    /** A teacher's plan in the backend with one task per lesson of the seed's first book: listen to it, once a day. */
    JsonObject plan(Users.User teacher, String type, String title, String... lessons) {
        JsonObject w = new JsonObject();
        // Ids follow the map's size, so plans made one after another get w1, w2, and so on.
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
            // The lesson id is the position in this list plus one, so 起床啦 gives l1. A lesson not
            // in the list gives indexOf -1 and so "l0".
            t.addProperty("lessonId", "l" + (java.util.Arrays.asList("起床啦", "吃早饭", "刷牙歌").indexOf(lesson) + 1));
            t.addProperty("mediaTitle", "小熊的一天");
            settings.add(t);
        }
        w.add("taskSettings", settings);
        backend.assignments.workcells.put(w.get("workcellId").getAsString(), w);
        return w;
    }

    /** The plan assigned to the class on the backend, from today plus start days to today plus end days (null: no end). */
    void assign(Users.User teacher, SocialApi.Group group, JsonObject plan, int start, Integer end) throws Exception {
        JsonObject argu = new JsonObject();
        argu.addProperty("workcellId", plan.get("workcellId").getAsString());
        argu.addProperty("startDate", day(start));
        // Gson stores a null string as JSON null, so a plan with no end sends "endDate": null
        // rather than leaving the key out.
        argu.addProperty("endDate", end == null ? null : day(end));
        backend.assignments.assign(teacher, group.id, argu);
    }

    static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so minus 7 early in January lands in
        // December of the year before.
        c.add(Calendar.DATE, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The date title of the week pagers, days from today. */
    static String title(int days) {
        String d = day(days);
        // yyyy-MM-dd becomes MM-dd-yyyy: the month and day first, then the year.
        return d.substring(5) + "-" + d.substring(0, 4);
    }

    /** Sets a date of the assign dialog to today plus days through its date picker. */
    static void pickDate(Dialog dialog, int button, int days) {
        click(dialog.findViewById(button));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Calendar.MONTH is zero-based (January is 0) and is passed on unchanged.
        pickDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
    }
}
