/*
 * Handles the result of the card detail screen. Only result code 161 makes the pager's
 * ElementCallback reload the assignment with this element, so its card stays selected; every other
 * code is ignored.
 */
package com.quanevan.ymz.ui.diagnose;

import android.content.Intent;

import com.quanevan.common.util.ActivityResultHelper;
import com.quanevan.service.media.model.SElement;

class ChallengeResultListener implements ActivityResultHelper.ResultCallback {

    final ChallengePager pager;
    final SElement element;

    ChallengeResultListener(ChallengePager pager, SElement element) {
        this.pager = pager;
        this.element = element;
    }

    @Override
    public void onResult(int resultCode, Intent data) {
        if (resultCode == 161) {
            pager.elementListener.onElementUpdated(element);
        }
    }
}
