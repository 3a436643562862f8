/*
 * Puts one assignment for today in the backend, with a listen task and a read task, and shows the
 * daily task panel on a bare activity. It then starts the work and follows the book to the photo
 * show, where the listen task's story plays. The submitted answer and the done status are read
 * through the same elements array the test gave the backend, so the checks need the backend to
 * change those objects in place. The panel row then shows done, and the count moves from 0/1 to
 * 1/1.
 */
package com.quanevan.ymz.task;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.AssignmentView;
import com.quanevan.ymz.ui.bookview.BookViewActivity;
import com.quanevan.ymz.ui.photoshow.YMZPhotoShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
/**
 * B9: today's tasks in the daily task panel (AssignmentView, which no layout hosts: placed on a
 * screen here); a listen task done by hearing its story to the end, the answer submitted.
 */
public class DailyTaskTest extends JobHost {
    @Test
    public void listenTaskIsDoneAndAnswered() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        // Start and end dates are both today's date in yyyy-MM-dd, so the assignment falls on
        // today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject assignment = new JsonObject();
        assignment.addProperty("assignmentId", "a100");
        assignment.addProperty("toUserId", lily.userId);
        assignment.addProperty("title", "今天的作业");
        assignment.addProperty("startDate", today);
        assignment.addProperty("endDate", today);
        assignment.addProperty("taskStatus", "no_start");
        JsonArray elements = new JsonArray();
        elements.add(element("t1", "listen", "听故事", "l1", "起床啦"));
        elements.add(element("t2", "read", "读故事", "l2", "吃早饭"));
        assignment.add("elements", elements);
        backend.assignments.assignments.add(assignment);

        // setup() runs the activity through create, start and resume, so the panel can be attached
        // and shown.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AssignmentView panel = new AssignmentView(host, Robolectric.buildAttributeSet().build());
        host.setContentView(panel);
        waitUntil("tasks", () -> texts(panel).contains("起床啦:听故事 "));
        List<String> rows = texts(panel);
        assertTrue(rows.toString(), rows.contains("0/1") && rows.contains("吃早饭:读故事 ") && rows.contains("暂无该项作业"));

        // start: the snapshots come, then the book of today's tasks; the listen task's story plays to its end
        click(panel.findViewById(R.id.do_work_btn));
        BookViewActivity book = (BookViewActivity) next(host);
        assertTrue(open(book, R.id.bookview_coverflow) instanceof YMZPhotoShowActivity);
        waitFor("answer submitted", () -> elements.get(0).getAsJsonObject().has("answer"));
        assertEquals("done", elements.get(0).getAsJsonObject().getAsJsonObject("task").get("taskStatus").getAsString());
        waitUntil("row done", () -> texts(panel).contains("已完成"));
        assertTrue(texts(panel).contains("1/1"));
    }

    /**
     * Builds one assignment element. The lesson title and media id go on the element; the task
     * carries its type, 10 points, a no_start status and a snapshot URL served from the backend's
     * files under the lesson's folder.
     */
    private JsonObject element(String taskId, String type, String title, String lessonId, String lessonTitle) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", taskId);
        task.addProperty("taskType", type);
        task.addProperty("title", title);
        task.addProperty("lessonId", lessonId);
        task.addProperty("snapShotUrl", backend.fileUrl("books/b1/" + lessonId + "/cover.png"));
        task.addProperty("points", 10);
        task.addProperty("taskStatus", "no_start");
        JsonObject element = new JsonObject();
        element.addProperty("title", lessonTitle);
        element.addProperty("mediaId", "b1");
        element.add("task", task);
        return element;
    }
}
