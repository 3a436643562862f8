/*
 * Receives a picked lesson together with a boolean callback the receiver may use.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.media.model.SLesson;

public interface LessonSelectListener {
    void onLessonSelected(SLesson data, BooleanCallback callback);
}
