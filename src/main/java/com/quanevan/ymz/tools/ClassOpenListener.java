/*
 * Handles a click on the share panel's class entry by opening ClassActivity for one lesson. It
 * passes the lesson's id and title as the "lessonId" and "mediaTitle" extras.
 */
package com.quanevan.ymz.tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.quanevan.ymz.activity.ClassActivity;
import com.quanevan.ymz.model.bookview.book.LessonView;

final class ClassOpenListener implements View.OnClickListener {

    final Context context;
    final LessonView lesson;

    ClassOpenListener(Context ctx, LessonView lesson) {
        this.context = ctx;
        this.lesson = lesson;
    }

    @Override
    public void onClick(View v) {
        // Starts the activity from the captured context rather than the clicked view's context.
        Intent intent = new Intent(this.context, ClassActivity.class);
        intent.putExtra("lessonId", this.lesson.getLessonId());
        intent.putExtra("mediaTitle", this.lesson.getTitle());
        this.context.startActivity(intent);
    }
}
