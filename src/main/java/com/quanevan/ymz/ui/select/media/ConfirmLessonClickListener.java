/*
 * Confirm-button listener for the lesson dialog from SelectBookCreateHomework.onLessonSelected. On
 * click it copies the lesson into the shared task setting, hands that setting back as the hosting
 * activity's result, then reports success.
 */
package com.quanevan.ymz.ui.select.media;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.ymz.customView.ConfirmDialog;

class ConfirmLessonClickListener implements ConfirmDialog.ConfirmDialogListener {
    final SelectBookCreateHomework homework;
    final SLesson lesson;
    final BooleanCallback callback;

    ConfirmLessonClickListener(SelectBookCreateHomework homework,
                               SLesson lesson,
                               BooleanCallback callback) {
        this.homework = homework;
        this.lesson = lesson;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The setting belongs to the Parameter carried through the whole homework flow. The task
        // title is filled with the lesson title as well.
        homework.parameter.setting.lessonId = lesson.lessonId;
        homework.parameter.setting.lessonTitle = lesson.title;
        homework.parameter.setting.taskTitle = lesson.title;

        // return
        Intent intent = new Intent();
        // The setting travels under "KEY_STaskSetting". The result reaches the caller only when
        // the activity finishes, which a true result triggers when the callback is
        // SelectLessonActivity's FinishActivityCallback.
        intent.putExtra("KEY_STaskSetting", homework.parameter.setting);
        homework.activity.getActivity().setResult(Activity.RESULT_OK, intent);

        callback.accept(true);
    }
}
