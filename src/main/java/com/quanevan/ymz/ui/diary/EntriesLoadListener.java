/*
 * Handles a one-day diary fetch. It dismisses the shared loading dialog and, when showResultToast
 * returns true, makes the requested day current and shows its first entry, or the editor when the
 * day has none.
 */
package com.quanevan.ymz.ui.diary;

import com.quanevan.service.common.ResponseHelper;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.diagnose.model.DiaryEntriesResponse;

import java.util.Date;

class EntriesLoadListener implements ResponseListener<DiaryEntriesResponse> {
    final DiaryActivity activity;
    final Date date;

    EntriesLoadListener(final DiaryActivity activity, final Date date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void onResult(final DiaryEntriesResponse response, final Exception error) {
        activity.loadingDialog.dismiss();
        if (ResponseHelper.showResultToast(activity, response, error, "")) {
            // The day only changes here, so after a failed load the arrows still step from the
            // last day that loaded.
            activity.date = this.date;
            activity.showDate(activity.date);

            if (response.diary_entries == null || response.diary_entries.size() == 0) {
                activity.applyEntry(null, this.date, false);
            }
            else {
                activity.applyEntry(response.diary_entries.get(0), this.date, false);
            }
        }
    }
}
