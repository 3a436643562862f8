/*
 * Confirm-button listener for the story share dialog. On click it shares the lesson by its
 * lessonId to the group from the handler's Parameter, and ShareLessonResultCallback handles the
 * answer through this listener's group and callback.
 */
package com.quanevan.ymz.ui.select.media;

import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.model.eContentType;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.service.media.model.ShareOption;
import com.quanevan.ymz.customView.ConfirmDialog;

class ShareLessonClickListener implements ConfirmDialog.ConfirmDialogListener {
    final SelectLessonShareToGroup group;
    final SLesson lesson;
    final BooleanCallback callback;

    ShareLessonClickListener(SelectLessonShareToGroup group, SLesson lesson, BooleanCallback callback) {
        this.group = group;
        this.lesson = lesson;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the id passed and the EduLesson content type differ from the book share in
        // ShareBookClickListener.
        CommonServiceApi.shareService.shareMedia(lesson.lessonId,
                ShareOption.eShareTargetType.group,
                group.parameter.targetId,
                eContentType.EduLesson,
                new ShareLessonResultCallback(this));
    }
}
