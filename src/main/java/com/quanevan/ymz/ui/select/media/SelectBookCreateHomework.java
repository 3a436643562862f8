/*
 * Selection handler that assigns a book and then a story to a homework task. Parameter carries the
 * work-cell type and the STaskSetting being filled; it is passed between activities in intents and
 * rebuilt into a fresh handler in each one with that activity's result helper. Picking a book
 * opens a confirm dialog whose listener loads the media, stores it in the setting and opens
 * SelectLessonActivity. Picking a lesson opens a second dialog that stores the lesson and returns
 * the setting as the activity result.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.media.model.SLesson;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.service.social.model.STaskSetting;
import com.quanevan.service.social.model.eWorkcellType;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.ui.common.iActivityListenerCreator;

public class SelectBookCreateHomework implements PairSelectHandler, LessonSelectListener, MediaSelectHandler {
    /**
     * Read and written by the confirm listeners and callbacks of this flow, which reach it through
     * their parent references.
     */
    Parameter parameter;
    /**
     * Holds the last dialog shown; each new selection replaces it.
     */
    private ConfirmDialog dialog;
    ActivityResultHelper activity;

    static class Parameter implements iActivityListenerCreator {
        /**
         * Only changes the wording of the lesson dialog.
         */
        private eWorkcellType workcellType;
        STaskSetting setting;

        public Parameter(eWorkcellType type, STaskSetting setting) {
            this.workcellType = type;
            this.setting = setting;
        }

        @Override
        public Object create(ActivityResultHelper activity) {
            return createPicker(activity);
        }

        public PairSelectHandler createPicker(ActivityResultHelper activity) {
            SelectBookCreateHomework picker = new SelectBookCreateHomework(activity, this);
            return picker;
        }
    }

    /**
     * Callers put the returned creator in an intent under "kActivityLisstenerCreator", and the
     * receiving activity builds the handler from it later.
     */
    public static iActivityListenerCreator<PairSelectHandler> create(eWorkcellType workcellType, STaskSetting setting) {
        return new Parameter(workcellType, setting);
    }

    private SelectBookCreateHomework(ActivityResultHelper activity, Parameter param) {
        this.parameter = param;
        this.activity = activity;
    }

    @Override
    public void onLessonSelected(SLesson lesson, final BooleanCallback cb) {
        dialog = ConfirmDialog.create(activity.getActivity());
        dialog.setTitleText("选择故事");
        // The plan type and any other type keep this default label; only serial switches to a
        // different one.
        String candicate = "故事";
        if (eWorkcellType.plan == parameter.workcellType) {
            candicate = "故事";
        } else if (eWorkcellType.serial == parameter.workcellType) {
            candicate = "起始故事";
        }
        dialog.setMessageText(lesson.title + "将作为该项作业的" + candicate);
        dialog.setPositiveButton("是", R.drawable.background_blue, new ConfirmLessonClickListener(this, lesson, cb));
        dialog.setNegativeButton("否", R.drawable.background_red, null);
        dialog.show();
    }

    @Override
    public boolean onMediaSelected(SMedia item, final BooleanCallback cb) {
        return onPairSelected(item.mediaId, item.title, cb);
    }

    @Override
    public boolean onPairSelected(final String mediaId, final String title, final BooleanCallback cb) {
        dialog = new ConfirmDialog(activity.getActivity());
        dialog.setTitleText("选择绘本").setMessageText("\"" + title + "\"将作为该项作业的绘本");
        dialog.setPositiveButton("确定", R.drawable.background_cyan, new ConfirmBookClickListener(this, mediaId, title, cb)).setNegativeButton("取消", R.drawable.background_red, null);
        dialog.show();
        // Returns false at once; the real outcome arrives later through cb, after the dialog and
        // the media lookup.
        return false;
    }
}
