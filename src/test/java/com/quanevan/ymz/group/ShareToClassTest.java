/*
 * Covers a teacher sharing a book or a lesson into a class along two routes. One route starts from
 * the class picker or the story player's share panel. The other starts from the class's own
 * content tab, going through the book picker and the lesson picker. Each share is checked in the
 * backend's share list, filtered per class by sharesOf(), where the test expects index 0 to hold
 * the most recent share for that class. content() opens a class's main screen already switched to
 * its content tab.
 */
package com.quanevan.ymz.group;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.ClassActivity;
import com.quanevan.ymz.ui.select.group.SelectMyClassActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.BackendServer.str;

/** A teacher shares books and lessons to a class. */
public class ShareToClassTest extends GroupHost {

    /**
     * Keeps the backend shares whose groupId field equals the class's id, in the backend list's
     * own order.
     */
    List<JsonObject> sharesOf(SocialApi.Group c) {
        return backend.social.shares.stream().filter(s -> c.id.equals(str(s, "groupId"))).collect(Collectors.toList());
    }

    /** The class's main screen, its content tab. */
    Activity content(String title) throws Exception {
        Activity main = openClass(title);
        click(main.findViewById(R.id.class_main_content));
        return main;
    }

    @Test
    public void fromSelectMyClassAndClassActivity() throws Exception {
        Users.User teacher = teacher("teacher");
        SocialApi.Group c1 = newClass("大一班", teacher);
        SocialApi.Group c2 = newClass("大二班", teacher);

        // a book, from the class picker started by intent
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), SelectMyClassActivity.class)
                .putExtra("mediaId", "b2").putExtra("mediaTitle", "月亮晚安");
        Activity select = launch(SelectMyClassActivity.class, pick);
        waitFor("classes", () -> texts(select).contains("大二班"));
        tapItem(select, "大二班");
        assertTrue(dialogTexts().contains("是否分享绘本《月亮晚安》到班级大二班"));
        tapDialog("是");
        waitFor("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("b2", str(sharesOf(c2).get(0), "mediaId"));
        // A book shared from this picker is stored with the content type EduBookURL. A book picked
        // from the class's content tab is stored as EduBook instead.
        assertEquals("EduBookURL", str(sharesOf(c2).get(0), "contentType"));

        // a lesson, from the story player's share panel ("班级") to ClassActivity
        share("l1", c1, eContentType.EduLesson);
        Activity main = content("大一班");
        click(main.findViewById(R.id.class_content_lesson));
        waitFor("lessons", () -> texts(main).contains("起床啦"));
        tapItem(main, "起床啦");
        Activity player = next(main);
        click(player.findViewById(R.id.player_share_btn));
        // Taps the entry in the share panel dialog, which starts ClassActivity; follow() then
        // picks up that started activity.
        tapItem(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "班级");
        ClassActivity share = (ClassActivity) follow(player);
        waitFor("classes", () -> texts(share).contains("大二班"));
        tapItem(share, "大二班");
        assertTrue(dialogTexts().contains("是否分享故事《起床啦》到班级大二班"));
        tapDialog("是");
        // The second class already holds the book share from the first part, so two shares means
        // the lesson was added. The lesson is expected at index 0, ahead of the book.
        waitFor("lesson shared", () -> sharesOf(c2).size() == 2);
        assertEquals("l1", str(sharesOf(c2).get(0), "lessonId"));
        assertEquals("EduLesson", str(sharesOf(c2).get(0), "contentType"));
    }

    @Test
    public void fromClassContentThroughBookAndLessonPickers() throws Exception {
        Users.User teacher = teacher("teacher");
        SocialApi.Group c = newClass("大一班", teacher);
        Activity main = content("大一班");

        // books: the public books tab, pick one, confirm
        Activity books = open(main, R.id.add_btn);
        waitFor("public books", () -> texts(books).contains("小熊的一天"));
        tapItem(books, "小熊的一天");
        assertTrue(dialogTexts().contains("是否分享绘本《小熊的一天》到大一班"));
        tapDialog("是");
        waitFor("closed", books::isFinishing);
        returnResult(books, main);
        waitFor("book in class", () -> texts(main).contains("小熊的一天"));
        assertEquals("EduBook", str(sharesOf(c).get(0), "contentType"));

        // lessons: a book, then its lesson, confirm; both pickers close
        click(main.findViewById(R.id.class_content_lesson));
        // Gives the lesson tab time to swap in its own add button. shown() then returns the
        // visible one, not the button of the book tab.
        idleFor(300);
        click(shown(main, R.id.add_btn));
        Activity books2 = follow(main);
        waitFor("public books", () -> texts(books2).contains("小熊的一天"));
        tapItem(books2, "小熊的一天");
        // Picking a book here opens that book's lesson picker instead of sharing the book.
        Activity lessons = follow(books2);
        waitFor("lessons", () -> texts(lessons).contains("吃早饭"));
        tapItem(lessons, "吃早饭");
        assertTrue(dialogTexts().contains("是否分享故事《吃早饭》到大一班"));
        tapDialog("是");
        waitFor("lesson picker closed", lessons::isFinishing);
        // Each picker's result is handed back in order, lessons to books and then books to the
        // class screen. The book picker only closes after the lesson picker's result reaches it.
        returnResult(lessons, books2);
        waitFor("book picker closed", books2::isFinishing);
        returnResult(books2, main);
        waitFor("lesson in class", () -> texts(main).contains("吃早饭"));
        assertEquals("l2", str(sharesOf(c).get(0), "lessonId"));
    }
}
