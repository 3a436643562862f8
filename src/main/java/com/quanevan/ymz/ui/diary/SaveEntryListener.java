/*
 * Finishes a save: it dismisses the loading dialog, passes the outcome through showResultToast,
 * and forwards that call's boolean result to the callback.
 */
package com.quanevan.ymz.ui.diary;

import com.quanevan.common.cominterface.BooleanCallback;
import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.diagnose.model.SDiaryEntry;

class SaveEntryListener implements ResponseListener<ServiceResponse> {
    final BooleanCallback callback;
    final DiaryActivity activity;
    final SDiaryEntry entry;

    SaveEntryListener(final DiaryActivity activity, final SDiaryEntry entry, final BooleanCallback callback) {
        this.activity = activity;
        this.entry = entry;
        this.callback = callback;
    }

    @Override
    public void onResult(final ServiceResponse response, final Exception error) {
        activity.loadingDialog.dismiss();
        // An entry without an id is labelled as created, and one with an id as updated; the label
        // is passed into the result toast.
        final String actionString = entry.id == null ? "创建日记" : "更新日记";
        callback.accept(ResponseHelper.showResultToast(activity.activity, response, error, actionString, true));
    }
}
