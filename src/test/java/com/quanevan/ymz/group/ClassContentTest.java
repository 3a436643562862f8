/*
 * A teacher shares a book and a lesson to a class. A pupil of that class then signs in, opens the
 * class's content tab and opens each item. Tapping the book copies it to the pupil's own shelf and
 * opens the book viewer, and tapping the lesson opens the photo show.
 */
package com.quanevan.ymz.group;

import android.app.Activity;
import android.view.View;

import com.quanevan.service.common.model.eContentType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import org.junit.Test;

import server.SocialApi;
import server.Users;

import static org.junit.Assert.assertTrue;
/** A pupil opens the books and lessons its teacher shared to the class. */
public class ClassContentTest extends GroupHost {

    @Test
    public void pupilOpensSharedBookAndLesson() throws Exception {
        Users.User ming = account("小明", "13800000001");
        Users.User teacher = teacher("teacher", ming);
        SocialApi.Group c = newClass("大一班", teacher, ming);
        // Shared while the teacher is still signed in, because share acts as the signed-in user.
        share("b1", c, eContentType.EduBook);
        share("l1", c, eContentType.EduLesson);

        signIn("小明", "123456");
        Activity main = openClass("大一班");
        click(main.findViewById(R.id.class_main_content));
        waitFor("books", () -> texts(main).contains("小熊的一天"));
        // a pupil has no add or delete
        assertTrue(main.findViewById(R.id.add_btn).getVisibility() != View.VISIBLE);

        tapItem(main, "小熊的一天");
        // The copy is told apart by its owner, ming, and its sourceId, b1.
        waitFor("book copied to the shelf", () -> backend.media.medias.values().stream()
                .anyMatch(m -> ming.userId.equals(server.BackendServer.str(m, "userId")) && "b1".equals(server.BackendServer.str(m, "sourceId"))));
        // next returns the screen that the tap started.
        Activity book = next(main);
        assertTrue(book instanceof BookViewActivity);
        waitFor("categories", () -> texts(book).contains("故事") && texts(book).contains("儿歌"));

        click(main.findViewById(R.id.class_content_lesson));
        waitFor("lessons", () -> texts(main).contains("起床啦"));
        tapItem(main, "起床啦");
        assertTrue(next(main) instanceof YMZPhotoShowActivity);
    }
}
