/*
 * Selection handler for sharing a chosen book to a group. Parameter holds the target group's id
 * and display name, travels in the intent and becomes a handler in the receiving activity. A
 * selection opens a confirm dialog naming the book and the group. Confirming runs
 * ShareBookClickListener, which posts the share; its ShareBookResultCallback then dismisses the
 * dialog, sets RESULT_OK and reports success.
 */
package com.quanevan.ymz.ui.select.media;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.media.model.SMedia;
import com.quanevan.ymz.R;
import com.quanevan.ymz.customView.ConfirmDialog;
import com.quanevan.ymz.ui.common.iActivityListenerCreator;

public class SelectBookShareToGroup implements PairSelectHandler, MediaSelectHandler {
    Parameter parameter;
    /**
     * Package-visible because ShareBookResultCallback dismisses it once the share answer arrives.
     */
    ConfirmDialog dialog;
    ActivityResultHelper activity;

    static class Parameter implements iActivityListenerCreator {
        /**
         * targetId is sent to the share service, while targetName only appears in the dialog
         * message.
         */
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

        public PairSelectHandler createPicker(ActivityResultHelper activity) {
            SelectBookShareToGroup picker = new SelectBookShareToGroup(activity, this);
            return picker;
        }
    }

    public static iActivityListenerCreator<PairSelectHandler> create(String targetId, String targetName) {
        return new Parameter(targetId, targetName);
    }

    private SelectBookShareToGroup(ActivityResultHelper activity, Parameter param) {
        this.activity = activity;
        this.parameter = param;
    }

    @Override
    public boolean onMediaSelected(SMedia item, final BooleanCallback cb) {
        return onPairSelected(item.mediaId, item.title, cb);
    }

    @Override
    public boolean onPairSelected(final String mediaId, final String faviconTitle, final BooleanCallback cb) {
        dialog = ConfirmDialog.create(activity.getActivity());
        dialog.setTitleText("分享绘本");
        dialog.setMessageText("是否分享绘本《" + faviconTitle + "》到" + parameter.targetName);
        dialog.setPositiveButton("是", R.drawable.background_blue, new ShareBookClickListener(this, mediaId, cb));
        dialog.setNegativeButton("否", R.drawable.background_red, null);
        dialog.show();

        // Always false here; success is reported later through cb.
        return false;
    }
}
