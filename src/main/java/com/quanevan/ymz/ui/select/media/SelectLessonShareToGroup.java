/*
 * Selection handler for sharing a single story of a book to a group. Picking a book does not share
 * it: onPairSelected opens SelectLessonActivity for that book and passes this Parameter, so that
 * activity rebuilds a handler of this class. Picking a lesson there opens a confirm dialog whose
 * ShareLessonClickListener posts the share. A successful share sets RESULT_OK and finishes the
 * lesson activity, and ShareLessonActivityCallback then marks this side's activity RESULT_OK and
 * reports true to the original callback.
 */
package com.quanevan.ymz.ui.select.media;

import android.content.Intent;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.ui.common.iActivityListenerCreator;

public class SelectLessonShareToGroup implements PairSelectHandler, LessonSelectListener, MediaSelectHandler {
    static class Parameter implements iActivityListenerCreator {
        public String targetId;
        public String targetName;

        public Parameter(String id, String name) {
            this.targetId = id;
            this.targetName = name;
        }

        @Override
        public Object create(ActivityResultHelper activity) {
            return createPicker(activity);
        }

        /**
         * Returned as LessonSelectListener for SelectLessonActivity's cast; SelectBookActivity's
         * PairSelectHandler cast also works because the class implements both.
         */
        public LessonSelectListener createPicker(ActivityResultHelper activity) {
            SelectLessonShareToGroup picker = new SelectLessonShareToGroup(activity, this);
            return picker;
        }
    }

    public static iActivityListenerCreator<LessonSelectListener> create(String targetId, String targetName) {
        return new Parameter(targetId, targetName);
    }

    private SelectLessonShareToGroup(ActivityResultHelper activity, Parameter param) {
        this.parameter = param;
        this.activity = activity;
    }

    /**
     * dialog is package-visible because ShareLessonResultCallback dismisses it after the share
     * answer.
     */
    Parameter parameter;
    ConfirmDialog dialog;
    ActivityResultHelper activity;

    @Override
    public void onLessonSelected(SLesson lesson, final BooleanCallback cb) {
        dialog = ConfirmDialog.create(activity.getActivity());
        dialog.setTitleText("分享故事");
        dialog.setMessageText("是否分享故事《" + lesson.title + "》到" + parameter.targetName);
        dialog.setPositiveButton("是", R.drawable.background_blue, new ShareLessonClickListener(this, lesson, cb));
        dialog.setNegativeButton("否", R.drawable.background_red, null);
        dialog.show();
    }

    @Override
    public boolean onMediaSelected(SMedia item, final BooleanCallback cb) {
        return onPairSelected(item.mediaId, item.title, cb);
    }

    @Override
    public boolean onPairSelected(final String mediaId, final String title, BooleanCallback cb) {

        Intent intent = new Intent(activity.getActivity(), SelectLessonActivity.class);
        intent.putExtra("mediaId", mediaId);
        intent.putExtra("kActivityLisstenerCreator", parameter);
        // Nothing is stored here; the outcome arrives through ShareLessonActivityCallback, which
        // acts only on RESULT_OK.
        activity.startWithCallback(intent, new ShareLessonActivityCallback(this, cb));

        return false;
    }
}
