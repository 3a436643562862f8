/*
 * Second step of the homework book flow, after ConfirmBookClickListener starts the media lookup.
 * It reaches the shared setting and the activity helper through parent.homework, and it chains to
 * LessonResultCallback, which walks back through parent to report the final result.
 */
package com.quanevan.ymz.ui.select.media;

import android.content.Intent;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.media.model.GetMediaResponse;

/**
 * Handles the media lookup answer. On success it records the book in the setting and opens that
 * book's lessons.
 */
class OpenLessonCallback implements ResponseListener<GetMediaResponse> {
    final ConfirmBookClickListener parent;

    OpenLessonCallback(ConfirmBookClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(GetMediaResponse r, Exception ex) {
        // The flow continues only when showResultToast returns true; otherwise the setting is left
        // unchanged and the caller's callback is never called.
        if (ResponseHelper.showResultToast(parent.homework.activity.getActivity(), r, ex, "")) {
            parent.homework.parameter.setting.mediaId = parent.mediaId;
            parent.homework.parameter.setting.mediaTitle = parent.mediaTitle;

            Intent intent = new Intent(parent.homework.activity.getActivity(), SelectLessonActivity.class);
            intent.putExtra("mediaId", parent.mediaId);
            // SelectLessonActivity rebuilds a SelectBookCreateHomework from this Parameter, so the
            // media id and title stored just above travel with it.
            intent.putExtra("kActivityLisstenerCreator", parent.homework.parameter);
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // startWithCallback routes the lesson activity's result to LessonResultCallback.
            parent.homework.activity.startWithCallback(intent, new LessonResultCallback(this));
        }
    }
}
