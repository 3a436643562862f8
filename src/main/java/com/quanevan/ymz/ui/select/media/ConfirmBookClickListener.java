/*
 * Confirm-button listener for the book dialog built by SelectBookCreateHomework.onPairSelected. It
 * carries the chosen media id, the title and the caller's callback, and its click starts a media
 * lookup whose answer OpenLessonCallback handles through these fields.
 */
package com.quanevan.ymz.ui.select.media;

import android.view.View;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.ymz.customView.ConfirmDialog;

class ConfirmBookClickListener implements ConfirmDialog.ConfirmDialogListener {
    /**
     * These fields are package-visible and fixed at construction because OpenLessonCallback and
     * LessonResultCallback read them back through their parent references.
     */
    final SelectBookCreateHomework homework;
    final String mediaId;
    final String mediaTitle;
    final BooleanCallback callback;

    ConfirmBookClickListener(
            SelectBookCreateHomework homework,
            String mediaId,
            String mediaTitle,
            BooleanCallback callback) {
        this.homework = homework;
        this.mediaId = mediaId;
        this.mediaTitle = mediaTitle;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Nothing is stored here. The setting changes only once the media lookup answers
        // successfully.
        CommonServiceApi.mediaService.loadMedia(mediaId, new OpenLessonCallback(this));
    }
}
