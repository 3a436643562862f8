/*
 * Adapts the lesson-list service answer to the list controller's ListCallback. A failure passes
 * null items with a ServiceResult built from the exception or from the unsuccessful response, and
 * success passes the response's lessons.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.LessonResponse;
import com.quanevan.ymz.model.ListCallback;
import com.quanevan.ymz.model.ServiceResult;

class LessonListCallback implements ResponseListener<LessonResponse> {
    final SelectLessonActivity activity;
    final ListCallback listener;

    LessonListCallback(SelectLessonActivity activity, ListCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onResult(LessonResponse lessonResponse, Exception ex) {
        // The exception is tested first, so isSucess is only called when ex is null.
        if (ex != null || !lessonResponse.isSucess()) {
            // error handling
            if (ex != null) {
                listener.onResult(null, new ServiceResult(ex));
            } else {
                listener.onResult(null, new ServiceResult(lessonResponse));
            }
        } else {
            // display retrieved data
            listener.onResult(lessonResponse.lessons, null);
        }
    }
}
