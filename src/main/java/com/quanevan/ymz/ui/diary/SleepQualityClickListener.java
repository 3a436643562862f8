/*
 * Reads the quality stored in the tapped button's tag, saves it to the draft, and restyles all the
 * quality buttons to match.
 */
package com.quanevan.ymz.ui.diary;

import android.view.View;

import com.quanevan.service.diagnose.model.eSleepQuality;

class SleepQualityClickListener implements View.OnClickListener {
    final DiaryEditView editView;

    SleepQualityClickListener(final DiaryEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View view) {
        editView.draft.quality = (eSleepQuality) view.getTag();
        editView.showQuality(editView.draft.quality);
    }
}
